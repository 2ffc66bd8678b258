/*
 * Supplies a fragment's argument bundle on demand, so the fragment's navigation-args lazy can
 * parse arguments from it when they are first read.
 */
package com.vellevo.len.detailedCard;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DetailedCardArgumentsProducer
extends Lambda<Bundle>
implements Function0<Bundle> {
    public final Fragment fragment;

    public DetailedCardArgumentsProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle bundle = this.fragment.getArguments();
        if (bundle != null) {
            return bundle;
        }
        // A missing bundle throws instead of returning null, so argument parsing fails at once and
        // the message names the fragment.
        throw new IllegalStateException(new StringBuilder("Fragment ").append(this.fragment).append(" has null arguments").toString());
    }
}
