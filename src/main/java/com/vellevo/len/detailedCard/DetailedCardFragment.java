/*
 * Shows one card in detail. Navigation arguments are parsed lazily from the fragment's bundle and
 * feed a view model factory, and the view model is kept in this fragment's own store. When the
 * view is set up, the fragment observes the view model's combined card data and passes title, hint
 * and description to the base class's contentLoaded. If the arguments carry a custom hint title,
 * it replaces the hint title from the data. Arguments and view model are both resolved on first
 * access, not when the fragment is constructed.
 */
package com.vellevo.len.detailedCard;

import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;

import androidx.lifecycle.ViewModelProvider;

import androidx.navigation.NavArgsLazy;

import com.vellevo.len.R;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class DetailedCardFragment
extends BaseDetailedCardFragment {
    /**
     * The arguments are parsed only on the first getArgs call, through the producer, which throws
     * if the bundle is null.
     */
    private final NavArgsLazy argsLazy = new NavArgsLazy<DetailedCardFragmentArgs>(Reflection.getOrCreateKotlinClass(DetailedCardFragmentArgs.class), new DetailedCardArgumentsProducer(this));
    private final Lazy detailedCardViewModelLazy;

    public DetailedCardFragment() {
        super(R.layout.fragment_detailed_card);
        // Builds the view model factory from the navigation arguments.
        final class ViewModelFactoryProvider
        extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {
            public ViewModelFactoryProvider() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                // Card number, card index and spread tag all come from the arguments. The spread
                // tag becomes the view model's spreadID, which selects the hint list.
                return new DetailedCardViewModelFactory(DetailedCardFragment.this.getLenApplication().getRepository(), DetailedCardFragment.this.getArgs().getCardNum(), DetailedCardFragment.this.getArgs().getCardIndex(), DetailedCardFragment.this.getArgs().getSpreadTag());
            }
        }
        ViewModelFactoryProvider viewModelFactoryProvider = new ViewModelFactoryProvider();
        // The owner producer returns this fragment, so the store producer yields this fragment's
        // own ViewModelStore. The view model therefore lives with the fragment, and the factory is
        // used only when that store does not yet hold one.
        this.detailedCardViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DetailedCardViewModel.class), new DetailedCardViewModelStoreProducer(new DetailedCardOwnerProducer(this)), viewModelFactoryProvider);
    }

    /**
     * Static entry point for the data observer; it forwards to showDetailedCardData.
     */
    public static void onDetailedCardDataLoaded(DetailedCardFragment fragment, DetailedCardData data) {
        showDetailedCardData(fragment, data);
    }

    private final DetailedCardFragmentArgs getArgs() {
        return (DetailedCardFragmentArgs)this.argsLazy.getValue();
    }

    private final DetailedCardViewModel getDetailedCardViewModel() {
        return (DetailedCardViewModel)this.detailedCardViewModelLazy.getValue();
    }

    private static final void showDetailedCardData(DetailedCardFragment detailedCardFragment, DetailedCardData detailedCardData) {
        Intrinsics.checkNotNullParameter(detailedCardFragment, "this$0");
        detailedCardFragment.contentLoaded(detailedCardData.getTitle(), detailedCardData.getHintTitle(), detailedCardData.getHintDescription(), detailedCardData.getDescription());
    }

    @Override
    public void contentLoaded(String title, String hintTitle, String hintDescription, String text) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(text, "text");
        // For example, with customHintTitle "X" in the arguments, "X" replaces the stored hint
        // title. With null, the stored hint title is used, and that may itself be null.
        String hintTitleToShow = this.getArgs().getCustomHintTitle() != null ? this.getArgs().getCustomHintTitle() : hintTitle;
        super.contentLoaded(title, hintTitleToShow, hintDescription, text);
    }

    @Override
    public int getCardNum() {
        return this.getArgs().getCardNum();
    }

    @Override
    public void setupView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.setupView(view);
        // Observes with the view as lifecycle owner, so updates stop when the view is
        // destroyed; called after the base setup so views exist first.
        this.getDetailedCardViewModel().getDetailedCardDataLive().observe(this.getViewLifecycleOwner(), data -> onDetailedCardDataLoaded(this, data));
    }
}
