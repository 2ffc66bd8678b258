package com.vellevo.len.upgradeToPRO;

import androidx.lifecycle.ViewModelStore;

import android.view.View;

import com.vellevo.len.models.UserDetails;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;

import androidx.fragment.app.FragmentViewModelLazyKt;

public class UpgradeFragmentLoveBase extends UpgradeFragmentBase {
    /**
     * Every change to user details rebuilds the upgrade list with a new adapter.
     */
    private void onUserDetailsChanged(UserDetails userDetails) {
        setupUpgradeItems();
    }

    // View model scoped to this fragment's store, built by UpgradeViewModelFactory
    private final Lazy upgradeViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UpgradeViewModel.class), new Function0<ViewModelStore>() {
        @Override
        public ViewModelStore invoke() {
            return UpgradeFragmentLoveBase.this.getViewModelStore();
        }
    }, new Function0<UpgradeViewModelFactory>() {
        @Override
        public UpgradeViewModelFactory invoke() {
            // Runs only on the first getUpgradeViewModel call, and only if the store has no
            // UpgradeViewModel yet.
            return new UpgradeViewModelFactory(UpgradeFragmentLoveBase.this.getLenApplication().getUserDetailsRepository());
        }
    });

    @Override
    public UpgradeViewModel getUpgradeViewModel() {
        return (UpgradeViewModel)this.upgradeViewModelDelegate.getValue();
    }

    @Override
    public void setupUpgradeItems() {
        // A new adapter on each call, rather than updating the old one in place.
        getBinding().recyclerView.setAdapter(new UpgradeListAdapter(this.getUpgradeViewModel().upgradeItems(this.getMContext()), this.getMContext()));
    }

    @Override
    public void setupView(View view) {
        super.setupView(view);
        // Observed with this view as lifecycle owner. LiveData delivers its current value, if
        // one is set, when the observer becomes active, so the list is built then too.
        this.getUpgradeViewModel().getUserDetailsLive().observe(this.getViewLifecycleOwner(), userDetails -> onUserDetailsChanged(userDetails));
    }
}
