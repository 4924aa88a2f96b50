/*
 * Owns at most one FloatIcon, created by the first show with a non-null activity. dismiss removes
 * the icon's window.
 */
package com.bz.online.game.common.agreement.floating;

import android.app.Activity;
import android.view.View;

public class FloatTool implements View.OnClickListener {

    private FloatIcon floatIcon;

    /**
     * A null activity is ignored. Building a FloatIcon adds its window at once, so repeated calls
     * never add a second one.
     */
    public void show(Activity current){
        if (current == null) {
            return;
        }
        if(this.floatIcon == null) {
            this.floatIcon = new FloatIcon(current);
            this.floatIcon.setOnSpeedListener(new FloatIcon.OnSpeedListener() {
                @Override
                public void onSpeedChanged(int speed, boolean isFinished) {
                }
            });
        }
    }

    /**
     * 悬浮图标才有的
     */
    public void dismiss() {

        // floatIcon stays set after this call. FloatManager drops the tool after dismiss, so a
        // later show gets a fresh tool.
        if (floatIcon != null) {
            floatIcon.destroy();
        }
    }


    @Override
    public void onClick(View v) {
    }
}
