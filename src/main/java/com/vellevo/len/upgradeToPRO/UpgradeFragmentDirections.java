/*
 * Supplies the one navigation action out of the upgrade screen. It wraps the action id that leads
 * to the main fragment in an ActionOnlyNavDirections, which carries no arguments. The outer class
 * cannot be instantiated, so callers go through the static Companion instance.
 */
package com.vellevo.len.upgradeToPRO;

import com.vellevo.len.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UpgradeFragmentDirections {
    private UpgradeFragmentDirections() {
    }

    public static final UpgradeFragmentDirections.Companion Companion = new UpgradeFragmentDirections.Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        public final NavDirections actionUpgradeFragmentToMainFragment() {
            return new ActionOnlyNavDirections(R.id.action_upgradeFragment_to_MainFragment);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
