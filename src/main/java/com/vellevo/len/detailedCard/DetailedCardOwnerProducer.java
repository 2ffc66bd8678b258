/*
 * A function that returns a fixed fragment. It is handed to the view model store producer so the
 * view model is kept in that fragment's own store.
 */
package com.vellevo.len.detailedCard;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DetailedCardOwnerProducer
extends Lambda<Fragment>
implements Function0<Fragment> {
    public final Fragment fragment;

    public DetailedCardOwnerProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
