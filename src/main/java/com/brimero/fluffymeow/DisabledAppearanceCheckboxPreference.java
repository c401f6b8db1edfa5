package com.brimero.fluffymeow;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;

/**
 * A cosmetic item's checkbox. While locked it only looks disabled: it still gets clicks (Settings
 * opens the watch-video dialog then) but does not check itself.
 */
public class DisabledAppearanceCheckboxPreference extends CheckBoxPreference {

    private boolean unlocked = false;

    public DisabledAppearanceCheckboxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
        notifyChanged();
    }

    @Override
    protected void onClick() {
        if (unlocked)
            super.onClick();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        view.setAlpha(unlocked ? 1f : 0.4f);
    }
}
