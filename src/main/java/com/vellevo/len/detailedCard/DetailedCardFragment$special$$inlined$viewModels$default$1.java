package com.vellevo.len.detailedCard;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Returns the fragment itself as the owner whose store keeps the view model.
 */
public final class DetailedCardFragment$special$$inlined$viewModels$default$1
extends Lambda<Fragment>
implements Function0<Fragment> {
    public final Fragment $this_viewModels;

    public DetailedCardFragment$special$$inlined$viewModels$default$1(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.$this_viewModels;
    }
}
