package com.vellevo.len.upgradeToPRO;

/**
 * A simple Fragment subclass to show upgrade benefits
 */

public final class UpgradeFragment extends UpgradeFragmentLoveBase {
}
