/*
 * Builds a draggable floating widget and adds it directly through the activity's WindowManager: a
 * round logo ball, plus a dark bar with two image buttons that starts hidden. Tapping the ball
 * shows or hides the bar. Tapping a button loads a CommonConfig URL into a WebView that sits in a
 * second window docked at the bottom. Dragging the ball or either button moves the whole window,
 * and on release it animates to the nearer left or right screen edge. The three touch listeners
 * share params, wm, mDownPointF and isMove. The constructor's call order matters, because
 * initViewTouch uses views and window params that initView creates.
 */
package com.bz.online.game.common.agreement.floating;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bz.online.game.common.CommonConfig;

public class FloatIcon extends RelativeLayout {
    private Context mContext;
    private Activity mActivity;

    /**
     * These colours are public and mutable but are only read inside initView. Changing them
     * affects only widgets built afterwards.
     */
    public static int BALL_BACKGROUND_COLOR = 0xFF131614;
    public static int BALL_STROKE_COLOR = 0xFF15BF6B;
    public static int TEXTVIEW_TIP_WEIJIASUCOLOR = 0xFF5C6661;
    public static int TEXTVIEW_TIP_BACKGROUNDCOLOR = 0xFF131614;
    public static int BAR_BACKGROUND_COLOR = 0xCC000000;
    /**
     * Sizes here are in dp and are multiplied by the pixel size of 1 dp. closeCenterViewHeight of
     * 45 sets the ball diameter and the bar height.
     */
    private static int openCenterViewHeight = 70;
    private static int closeCenterViewHeight = 45;

    //圆心
    private RelativeLayout floatingBallRelativeLayout;
    //logo
    private RelativeLayout floatingBallImageRelativeLayout;
    private ImageView floatingBallImageView;
    //矩形栏（用户协议、隐私协议）
    private RelativeLayout allRectangleRelativeLayout;
    private ImageView userAgreementImageView;   //用户协议
    private ImageView privacyPolicyImageView;   //隐私协议
    /**
     * Records whether the bar is shown. Only hideAllRectangle and showAllRectangle change it, and
     * a tap on the ball reads it.
     */
    private boolean isShowRectangle = false;
    //协议内容
    private RelativeLayout mContentLayout = null;
    private WebView mContentView = null;
    private boolean isShowUserAgreement = false;
    private boolean isShowPrivacyPolicy = false;


    private RelativeLayout allViewRelativeLayout;
    private RelativeLayout mUserAgreementWebView;
    private RelativeLayout mPrivacyPolicyWebView;


    /**
     * FloatTool registers an empty implementation through setOnSpeedListener. The shown code
     * stores the listener in mListener.
     */
    public interface OnSpeedListener {
        void onSpeedChanged(int speed, boolean isFinished);
    }

    private OnSpeedListener mListener;

    public void setOnSpeedListener(OnSpeedListener listener) {
        mListener = listener;
    }

    private void onSpeedChanged() {
    }

    /**
     * The context is cast to Activity, so passing any other Context type throws
     * ClassCastException. initView must run first, because it creates the views, wm and params
     * that initViewTouch and the later handlers use.
     */
    public FloatIcon(Context context) {
        super(context);
        mContext = context;
        mActivity = (Activity) context;
        initView();
        initViewTouch();
        initContentLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }


    public void initView() {

        mDownPointF = new PointF();
        // The pixel size of one dp, used as the unit for every size below. For example, the ball
        // is lineWidth times 45.
        int lineWidth = ScreenUtil.dip2px(1);

        // A touch only counts as a drag once the finger has moved at least this far from where it
        // went down.
        touchSlop = ScreenUtil.getScaledTouchSlop(mActivity);

        //悬浮球
        floatingBallRelativeLayout = new RelativeLayout(mActivity);
        // Ids taken from hashCode let the RIGHT_OF rules below refer to this view, so each id must
        // be set before a rule uses it.
        floatingBallRelativeLayout.setId(floatingBallRelativeLayout.hashCode());
        //正方形会自动变成正圆形
        GradientDrawable floatingBallRelativeLayoutDrawable = new GradientDrawable();
        floatingBallRelativeLayoutDrawable.setShape(GradientDrawable.OVAL);
        floatingBallRelativeLayoutDrawable.setColor(BALL_BACKGROUND_COLOR);
        //改变大小
        floatingBallRelativeLayoutDrawable.setSize(lineWidth * closeCenterViewHeight, lineWidth * closeCenterViewHeight);
        floatingBallRelativeLayout.setBackground(floatingBallRelativeLayoutDrawable);
        floatingBallRelativeLayout.setClickable(true);

        //圆形Logo
        floatingBallImageRelativeLayout = new RelativeLayout(mActivity);
        GradientDrawable floatingBallImageDrawable = new GradientDrawable();
        floatingBallImageDrawable.setShape(GradientDrawable.OVAL);
        floatingBallImageDrawable.setColor(BALL_BACKGROUND_COLOR);
        floatingBallImageDrawable.setStroke(lineWidth, BALL_STROKE_COLOR);
        // The inner circle is 43 dp with a 1 dp stroke and is centred in the 45 dp ball, which
        // leaves a 1 dp ring of the outer circle showing.
        floatingBallImageDrawable.setSize(lineWidth * (closeCenterViewHeight - 2), lineWidth * (closeCenterViewHeight - 2));
        floatingBallImageRelativeLayout.setBackground(floatingBallImageDrawable);

        floatingBallImageView = new ImageView(mActivity);
        floatingBallImageView.setId(floatingBallImageView.hashCode());
        floatingBallImageView.setClickable(false);
        floatingBallImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Drawable drawable = DrawableUtil.getLogo(mContext);
        floatingBallImageView.setBackground(drawable);

        LayoutParams floatingBallImageViewLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        floatingBallImageViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        floatingBallImageRelativeLayout.addView(floatingBallImageView, floatingBallImageViewLayoutParams);

        LayoutParams floatingBallImageLayoutParams = new LayoutParams(
                lineWidth * (closeCenterViewHeight - 2),
                lineWidth * (closeCenterViewHeight - 2)
        );
        floatingBallImageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        floatingBallRelativeLayout.addView(floatingBallImageRelativeLayout, floatingBallImageLayoutParams);

        allRectangleRelativeLayout = new RelativeLayout(mActivity);
        GradientDrawable allRectangleRelativeLayoutDrawable = new GradientDrawable();
        allRectangleRelativeLayoutDrawable.setShape(GradientDrawable.RECTANGLE);
        allRectangleRelativeLayoutDrawable.setColor(BAR_BACKGROUND_COLOR);
        // The corner radius is 70 raw pixels and is not scaled by lineWidth, so how round the bar
        // looks depends on screen density.
        allRectangleRelativeLayoutDrawable.setCornerRadius(70);
        allRectangleRelativeLayout.setBackground(allRectangleRelativeLayoutDrawable);

        userAgreementImageView = new ImageView(mActivity);
        userAgreementImageView.setId(userAgreementImageView.hashCode());
        Drawable userAgreementDrawable = DrawableUtil.getUserAgreement(mContext);
        userAgreementImageView.setBackground(userAgreementDrawable);

        privacyPolicyImageView = new ImageView(mActivity);
        privacyPolicyImageView.setId(privacyPolicyImageView.hashCode());
        Drawable privacyPolicyDrawable = DrawableUtil.getPrivacyPolicy(mContext);
        privacyPolicyImageView.setBackground(privacyPolicyDrawable);


        allViewRelativeLayout = new RelativeLayout(mActivity);

        // The bar is 165 dp wide and 45 dp tall. It is added before the ball, so the ball draws on
        // top of the bar's left end.
        LayoutParams allRectangleLayoutParams = new LayoutParams(
                165 * lineWidth,
                closeCenterViewHeight * lineWidth
        );
        allRectangleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        allViewRelativeLayout.addView(allRectangleRelativeLayout, allRectangleLayoutParams);


        LayoutParams floatingBallLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        // The ball is centred vertically at the left of the container. The two buttons then chain
        // to its right by id.
        floatingBallLayoutParams.addRule(CENTER_VERTICAL);
        allViewRelativeLayout.addView(floatingBallRelativeLayout, floatingBallLayoutParams);


        // Each button is 60 dp wide and 21 dp tall (45 minus 24), centred vertically next to the
        // ball.
        LayoutParams userAgreementImageViewLayoutParams = new LayoutParams(
                lineWidth * 60,
                lineWidth * (closeCenterViewHeight - 24)
        );
        userAgreementImageViewLayoutParams.addRule(CENTER_VERTICAL);
        userAgreementImageViewLayoutParams.addRule(RelativeLayout.RIGHT_OF, floatingBallRelativeLayout.getId());
        allViewRelativeLayout.addView(userAgreementImageView, userAgreementImageViewLayoutParams);


        LayoutParams privacyPolicyImageViewLayoutParams = new LayoutParams(
                lineWidth * 60,
                lineWidth * (closeCenterViewHeight - 24)
        );
        privacyPolicyImageViewLayoutParams.addRule(CENTER_VERTICAL);
        privacyPolicyImageViewLayoutParams.addRule(RelativeLayout.RIGHT_OF, userAgreementImageView.getId());
        allViewRelativeLayout.addView(privacyPolicyImageView, privacyPolicyImageViewLayoutParams);


        // The container is 50 dp tall, 5 dp more than the ball, and wraps its width. While the bar
        // and buttons are GONE they take no space, so the width shrinks to the ball alone.
        LayoutParams allViewLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                (closeCenterViewHeight + 5) * lineWidth
        );
        addView(allViewRelativeLayout, allViewLayoutParams);

        // The bar starts hidden, so only the ball appears when the window is first added.
        hideAllRectangle();

        // Dragging and snapping use these two sizes, not the 45 dp ball size. heightSize also sets
        // the window height.
        widthSize = ScreenUtil.dip2px(31);
        heightSize = ScreenUtil.dip2px(72);
        wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);

        // The window wraps its content, so its width grows and shrinks as the bar is shown and
        // hidden. FLAG_NOT_FOCUSABLE keeps key input with the activity underneath and lets touches
        // outside the widget pass to the windows behind it.
        params = new WindowManager.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                heightSize,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                PixelFormat.RGBA_8888
        );
        // With TOP|LEFT gravity, params.x and params.y are pixel offsets from the top-left corner,
        // which the drag and snap maths rely on.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 0;
        // Constructing a FloatIcon shows it at once. destroy() removes it.
        wm.addView(this, params);
    }

    /**
     * State shared by all three touch listeners. Each ACTION_DOWN resets it, so only one gesture
     * is tracked at a time.
     */
    private PointF mDownPointF;
    private float touchSlop;
    private boolean isMove;


    /**
     * 移动到边缘
     */
    private ValueAnimator anim;

    /**
     * Animates the window horizontally to the left or right edge, whichever the widget's centre is
     * nearer. params.y is not changed.
     */
    private void moveToEdge() {
        // Cancels any snap still running, so two animators do not both write params.x.
        if (anim != null) {
            anim.cancel();
            anim = null;
        }
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        float start = params.x;
        float end = 0;

        // Worked example: with a screen 1080 px wide and widthSize 93, an x of 500 gives 500 + 46
        // = 546, which is more than 540, so the window snaps to 1080 − 93 = 987. Otherwise it
        // snaps to 0.
        if (params.x + widthSize / 2 > screenWidth / 2) {
            end = screenWidth - widthSize;
        }

        // Runs for 300 ms. Each frame writes the new x into params and pushes it to the window
        // manager.
        anim = ValueAnimator.ofFloat(start, end);
        anim.setDuration(300);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                params.x = (int) value;
                wm.updateViewLayout(FloatIcon.this, params);
            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the reference after a normal finish. A cancelled animator is cleared by
                // the moveToEdge call that cancelled it.
                anim = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        anim.start();
    }

    //隐藏矩形层
    public void hideAllRectangle() {
        // Hiding the buttons as well as the bar is needed, because they are siblings in the
        // container and not children of the bar.
        isShowRectangle = false;
        allRectangleRelativeLayout.setVisibility(View.GONE);
        privacyPolicyImageView.setVisibility(View.GONE);
        userAgreementImageView.setVisibility(View.GONE);
    }

    //显示矩形层
    public void showAllRectangle() {
        isShowRectangle = true;
        allRectangleRelativeLayout.setVisibility(View.VISIBLE);
        privacyPolicyImageView.setVisibility(View.VISIBLE);
        userAgreementImageView.setVisibility(View.VISIBLE);
    }

    /**
     * 悬浮球事件 单击隐藏或者显示按钮 拖动移动
     */
    public void initViewTouch() {
        // Taps and drags on the ball are told apart by distance: a move shorter than touchSlop
        // still counts as a tap when the finger lifts.
        floatingBallRelativeLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw coordinates are screen-based, so they stay valid while the window
                        // itself moves under the finger.
                        mDownPointF.x = event.getRawX();
                        mDownPointF.y = event.getRawY();
                        isMove = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isMove) {
                            // Puts the finger widthSize/2 and heightSize/2 from the window's
                            // top-left corner. Each coordinate is then held at no less than 0.
                            params.x = (int) (event.getRawX() - widthSize / 2);
                            params.y = (int) (event.getRawY() - heightSize / 2);
                            if (params.x < 0) {
                                params.x = 0;
                            }
                            if (params.y < 0) {
                                params.y = 0;
                            }
                            wm.updateViewLayout(FloatIcon.this, params);
                        } else {
                            // The move that crosses touchSlop only sets isMove. The window starts
                            // following the finger on the next ACTION_MOVE.
                            isMove = ScreenUtil.distance(mDownPointF, new PointF(event.getRawX(), event.getRawY())) >= touchSlop;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Releasing after a drag snaps to an edge. Releasing without one toggles
                        // the bar.
                        if (isMove) {
                            moveToEdge();
                        } else if (isShowRectangle) {
                            hideAllRectangle();
                        } else {
                            showAllRectangle();
                        }
                        break;
                    default:
                        break;
                }

                // Returning true for every event, including ACTION_DOWN, is what makes this view
                // receive the ACTION_MOVE and ACTION_UP events that follow.
                return true;
            }
        });


        // Same drag handling as the ball, so dragging a button moves the whole widget. A tap opens
        // the user agreement URL.
        userAgreementImageView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownPointF.x = event.getRawX();
                        mDownPointF.y = event.getRawY();
                        isMove = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isMove) {
                            params.x = (int) (event.getRawX() - widthSize / 2);
                            params.y = (int) (event.getRawY() - heightSize / 2);
                            if (params.x < 0) {
                                params.x = 0;
                            }
                            if (params.y < 0) {
                                params.y = 0;
                            }
                            wm.updateViewLayout(FloatIcon.this, params);
                        } else {
                            isMove = ScreenUtil.distance(mDownPointF, new PointF(event.getRawX(), event.getRawY())) >= touchSlop;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (isMove) {
                            moveToEdge();
                        } else {
                            showAgreement(CommonConfig.userAgreementUrl);
                        }
                        break;
                    default:
                        break;
                }

                return true;
            }
        });

        // Same drag handling as the ball. A tap opens the privacy policy URL.
        privacyPolicyImageView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownPointF.x = event.getRawX();
                        mDownPointF.y = event.getRawY();
                        isMove = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isMove) {
                            params.x = (int) (event.getRawX() - widthSize / 2);
                            params.y = (int) (event.getRawY() - heightSize / 2);
                            if (params.x < 0) {
                                params.x = 0;
                            }
                            if (params.y < 0) {
                                params.y = 0;
                            }
                            wm.updateViewLayout(FloatIcon.this, params);
                        } else {
                            isMove = ScreenUtil.distance(mDownPointF, new PointF(event.getRawX(), event.getRawY())) >= touchSlop;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (isMove) {
                            moveToEdge();
                        } else {
                            showAgreement(CommonConfig.privacyPolicyUrl);
                        }
                        break;
                    default:
                        break;
                }

                return true;
            }
        });
    }


    /**
     * initView sets these, and dragging, snapping, showAgreement and destroy all use them.
     */
    private WindowManager wm = null;
    private WindowManager.LayoutParams params = null;
    private int widthSize;
    private int heightSize;


    /**
     * Builds the agreement layer: a white strip holding a 40 dp close button, with the WebView
     * below it. It is not added to any window until showAgreement runs.
     */
    private void initContentLayout() {
        int lineWidth = ScreenUtil.dip2px(1);

        mContentLayout = new RelativeLayout(mActivity);


        ImageButton closeImageButton = new ImageButton(mActivity);
        closeImageButton.setId(closeImageButton.hashCode());
        Drawable closeDrawable = DrawableUtil.getClose(mContext);
        closeImageButton.setBackground(closeDrawable);

        RelativeLayout closeContentLayout = new RelativeLayout(mActivity);
        closeContentLayout.setId(closeContentLayout.hashCode());
        closeContentLayout.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams closeImageButtonLayoutParams = new RelativeLayout.LayoutParams(
                40 * lineWidth,
                40 * lineWidth
        );
        closeImageButtonLayoutParams.addRule(CENTER_IN_PARENT);
        closeContentLayout.addView(closeImageButton, closeImageButtonLayoutParams);


        mContentView = new WebView(mActivity);

        RelativeLayout contentViewLayout = new RelativeLayout(mActivity);
        contentViewLayout.setId(contentViewLayout.hashCode());

        LayoutParams webViewLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        contentViewLayout.addView(mContentView, webViewLayoutParams);


        RelativeLayout.LayoutParams closeContentLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        closeContentLayoutParams.addRule(RelativeLayout.ALIGN_TOP);
        mContentLayout.addView(closeContentLayout, closeContentLayoutParams);

        RelativeLayout.LayoutParams contentViewLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Puts the WebView container below the close strip, which needs the strip's id to be set
        // first.
        contentViewLayoutParams.addRule(RelativeLayout.BELOW, closeContentLayout.getId());
        mContentLayout.addView(contentViewLayout, contentViewLayoutParams);

        // Starts loading CommonConfig.defaultUrl when the widget is built, before any agreement is
        // shown.
        mContentView.loadUrl(CommonConfig.defaultUrl);

        closeImageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContentLayout != null) {
                    // Removing the layer lets the next showAgreement add it again, because
                    // getParent becomes null once it is removed.
                    wm.removeView(mContentLayout);
                }
            }
        });
    }

    /**
     * Hides the bar and loads the URL into the same WebView each time. The layer window is added
     * only on the first call after it was last closed.
     */
    private void showAgreement(String url) {
        hideAllRectangle();
        mContentView.loadUrl(url);

        // 协议窗口已显示时只切换内容
        if (mContentLayout.getParent() != null) {
            return;
        }

        // The layer is as wide as the screen and as tall as its content, and BOTTOM|LEFT gravity
        // docks it at the bottom. FLAG_NOT_FOCUSABLE means this window does not take key input
        // focus.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                PixelFormat.RGBA_8888
        );
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wm.addView(mContentLayout, layoutParams);
    }


    /**
     * Removes only the widget's own window. Any exception, such as when the view was already
     * removed, is printed and ignored. The agreement layer stays on screen until its close button
     * is pressed.
     */
    public void destroy() {
        try {
            wm.removeView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
