/*
 * Resolves a ViewModelStore lazily by calling the owner producer and reading that owner's store.
 * In the fragment it is wired to DetailedCardOwnerProducer, so the store is the fragment's own.
 */
package com.vellevo.len.detailedCard;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DetailedCardViewModelStoreProducer
extends Lambda<ViewModelStore>
implements Function0<ViewModelStore> {
    public final Function0 ownerProducer;

    public DetailedCardViewModelStoreProducer(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        // The producer's result is cast to ViewModelStoreOwner, so a producer that returns
        // anything else fails with ClassCastException.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
