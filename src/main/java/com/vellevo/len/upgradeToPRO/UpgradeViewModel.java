/*
 * Builds the rows of the upgrade screen, swapping generic rows for a personalised block when the
 * user's details are known. The constructor takes a repository's live user details once, and the
 * same LiveData is exposed to the view through getUserDetailsLive. upgradeItems starts from seven
 * generic rows and drops the native-language row for English. If the LiveData already holds a
 * value, it removes the title, text and additional-spreads rows and prepends the block from
 * benefitsFor, which picks one of six builders by sex and relationship status. getValue is read
 * synchronously, so a call made before the details arrive returns only generic rows.
 */
package com.vellevo.len.upgradeToPRO;

import android.content.Context;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

import com.vellevo.len.R;
import com.vellevo.len.common.Common;
import com.vellevo.len.database.UserDetailsRepository;
import com.vellevo.len.models.RelationshipStatus;
import com.vellevo.len.models.UserDetails;
import com.vellevo.len.models.UserSex;

import java.util.List;

import kotlin.collections.CollectionsKt;


public final class UpgradeViewModel extends UpgradeViewModelBase {
    private final LiveData<UserDetails> userDetailsLive;

    /**
     * Reads the repository's LiveData here and keeps it for the view model's lifetime, so later
     * observers and upgradeItems read the same source.
     */
    public UpgradeViewModel(UserDetailsRepository userDetailsRepository) {
        super();
        Intrinsics.checkNotNullParameter(userDetailsRepository, "userDetailsRepository");
        this.userDetailsLive = userDetailsRepository.getUserDetailsLive();
    }

    /**
     * Picks the builder by sex first, then by relationship status, for example MALE with
     * HAVE_PARTNER goes to benefitsFor_USERM_PARTNERF_HAVE. A sex other than MALE or FEMALE, or a
     * status outside the three listed cases, falls through to an empty list. A null relationship
     * status throws NullPointerException from the switch.
     */
    private final List<UpgradeItem> benefitsFor(Context context, UserDetails userDetails) {
        RelationshipStatus relationshipStatus;
        if (userDetails.getSex() == UserSex.MALE) {
            relationshipStatus = userDetails.getRelationshipStatus();
            switch (relationshipStatus) {
                case HAVE_PARTNER:
                    return UpgradeViewModel.this.benefitsFor_USERM_PARTNERF_HAVE(context);
                case DONTHAVE_PARTNER:
                    return UpgradeViewModel.this.benefitsFor_USERM_PARTNERF_DONTHAVE(context);
                case DREAM_ABOUT_SOMEONE:
                    return UpgradeViewModel.this.benefitsFor_USERM_PARTNERF_DREAM(context);
            }

        }else{
            if (userDetails.getSex() == UserSex.FEMALE) {
                relationshipStatus = userDetails.getRelationshipStatus();
                switch (relationshipStatus) {
                    case HAVE_PARTNER:
                        return UpgradeViewModel.this.benefitsFor_USERF_PARTNERM_HAVE(context);
                    case DONTHAVE_PARTNER:
                        return UpgradeViewModel.this.benefitsFor_USERF_PARTNERM_DONTHAVE(context);
                    case DREAM_ABOUT_SOMEONE:
                        return UpgradeViewModel.this.benefitsFor_USERF_PARTNERM_DREAM(context);
                }
            }

        }
        // With an empty list, upgradeItems has already removed the title rows, so the result then
        // starts with the no-ads row.
        return CollectionsKt.emptyList();
    }

    /**
     * Returns four rows: a title with 0 and 0 as its last two arguments, then three rows with last
     * argument 2 and the female, male and five-plus icons. This is the only female-profile builder
     * without the relationship icon.
     */
    private final List<UpgradeItem> benefitsFor_USERF_PARTNERM_DONTHAVE(Context context) {
        String string = context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_DONTHAVE_TITLE);
        // checkNotNullExpressionValue throws if getString returned null, so every row text is
        // non-null.
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_DONTHAVE_TITLE)");
        String string2 = context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_DONTHAVE_TEXT_1);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_DONTHAVE_TEXT_1)");
        String string3 = context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_DONTHAVE_TEXT_2);
        Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_DONTHAVE_TEXT_2)");
        String string4 = context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_DONTHAVE_TEXT_3);
        Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_DONTHAVE_TEXT_3)");

        List<UpgradeItem> arrayList = CollectionsKt.listOf(new UpgradeItem[]{new UpgradeItem(string, 0, 0),
                new UpgradeItem(string2, R.drawable.upgrade_female, 2),
                new UpgradeItem(string3, R.drawable.upgrade_male, 2),
                new UpgradeItem(string4, R.drawable.upgrade_fiveplus, 2)});
        return arrayList;
    }

    /**
     * Returns five rows: a title, then the female, male, relationship and five-plus icon rows.
     * Only the string resources differ from benefitsFor_USERF_PARTNERM_HAVE.
     */
    private final List<UpgradeItem> benefitsFor_USERF_PARTNERM_DREAM(Context context) {
        String string = context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_DREAM_TITLE);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_DREAM_TITLE)");

        String string2 = context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_DREAM_TEXT_1);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_DREAM_TEXT_1)");
        String string3 = context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_DREAM_TEXT_2);
        Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_DREAM_TEXT_2)");
        String string4 = context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_DREAM_TEXT_3);
        Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_DREAM_TEXT_3)");
        String string5 = context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_DREAM_TEXT_4);
        Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_DREAM_TEXT_4)");

        List<UpgradeItem> arrayList = CollectionsKt.listOf(new UpgradeItem[]{
                new UpgradeItem(string, 0, 0),
                new UpgradeItem(string2, R.drawable.upgrade_female, 2),
                new UpgradeItem(string3, R.drawable.upgrade_male, 2),
                new UpgradeItem(string4, R.drawable.upgrade_relationship, 2),
                new UpgradeItem(string5, R.drawable.upgrade_fiveplus, 2)
        });

        return arrayList;
    }

    /**
     * Same five-row layout as the dream builder for this profile: a title followed by female,
     * male, relationship and five-plus icon rows.
     */
    private final List<UpgradeItem> benefitsFor_USERF_PARTNERM_HAVE(Context context) {
        String string = context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_HAVE_TITLE);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_HAVE_TITLE)");
        String string2 = context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_HAVE_TEXT_1);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_HAVE_TEXT_1)");
        String string3 = context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_HAVE_TEXT_2);
        Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_HAVE_TEXT_2)");
        String string4 = context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_HAVE_TEXT_3);
        Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_HAVE_TEXT_3)");
        String string5 = context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_HAVE_TEXT_4);
        Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_HAVE_TEXT_4)");

        List<UpgradeItem> arrayList = CollectionsKt.listOf(new UpgradeItem[]{
                new UpgradeItem(string, 0, 0),
                new UpgradeItem(string2, R.drawable.upgrade_female, 2),
                new UpgradeItem(string3, R.drawable.upgrade_male, 2),
                new UpgradeItem(string4, R.drawable.upgrade_relationship, 2),
                new UpgradeItem(string5, R.drawable.upgrade_fiveplus, 2)
        });
        return arrayList;
    }

    /**
     * Returns four rows like the female no-partner builder, but with the male icon row ahead of
     * the female one and no relationship row.
     */
    private final List<UpgradeItem> benefitsFor_USERM_PARTNERF_DONTHAVE(Context context) {
        String string = context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_DONTHAVE_TITLE);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_DONTHAVE_TITLE)");
        String string2 = context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_DONTHAVE_TEXT_1);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_DONTHAVE_TEXT_1)");
        String string3 = context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_DONTHAVE_TEXT_2);
        Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_DONTHAVE_TEXT_2)");
        String string4 = context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_DONTHAVE_TEXT_3);
        Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_DONTHAVE_TEXT_3)");

        List<UpgradeItem> arrayList = CollectionsKt.listOf(new UpgradeItem[]{
                new UpgradeItem(string, 0, 0),
                new UpgradeItem(string2, R.drawable.upgrade_male, 2),
                new UpgradeItem(string3, R.drawable.upgrade_female, 2),
                new UpgradeItem(string4, R.drawable.upgrade_fiveplus, 2)
        });
        return arrayList;
    }

    /**
     * Returns five rows: a title, then male, female, relationship and five-plus icon rows. The
     * male-profile builders list the male icon first and the female-profile builders list the
     * female icon first.
     */
    private final List<UpgradeItem> benefitsFor_USERM_PARTNERF_DREAM(Context context) {
        String string = context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_DREAM_TITLE);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_DREAM_TITLE)");
        String string2 = context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_DREAM_TEXT_1);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_DREAM_TEXT_1)");
        String string3 = context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_DREAM_TEXT_2);
        Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_DREAM_TEXT_2)");
        String string4 = context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_DREAM_TEXT_3);
        Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_DREAM_TEXT_3)");
        String string5 = context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_DREAM_TEXT_4);
        Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_DREAM_TEXT_4)");

        List<UpgradeItem> arrayList = CollectionsKt.listOf(new UpgradeItem[]{
                new UpgradeItem(string, 0, 0),
                new UpgradeItem(string2, R.drawable.upgrade_male, 2),
                new UpgradeItem(string3, R.drawable.upgrade_female, 2),
                new UpgradeItem(string4, R.drawable.upgrade_relationship, 2),
                new UpgradeItem(string5, R.drawable.upgrade_fiveplus, 2)
        });

        return arrayList;
    }

    /**
     * Same icon order as the male dream builder, using the partnered string resources.
     */
    private final List<UpgradeItem> benefitsFor_USERM_PARTNERF_HAVE(Context context) {
        String string = context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_HAVE_TITLE);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_HAVE_TITLE)");
        String string2 = context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_HAVE_TEXT_1);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_HAVE_TEXT_1)");
        String string3 = context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_HAVE_TEXT_2);
        Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_HAVE_TEXT_2)");
        String string4 = context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_HAVE_TEXT_3);
        Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_HAVE_TEXT_3)");
        String string5 = context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_HAVE_TEXT_4);
        Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_HAVE_TEXT_4)");

        List<UpgradeItem> arrayList = CollectionsKt.listOf(new UpgradeItem[]{
                new UpgradeItem(string, 0, 0),
                new UpgradeItem(string2, R.drawable.upgrade_male, 2),
                new UpgradeItem(string3, R.drawable.upgrade_female, 2),
                new UpgradeItem(string4, R.drawable.upgrade_relationship, 2),
                new UpgradeItem(string5, R.drawable.upgrade_fiveplus, 2)
        });

        return arrayList;
    }

    public final LiveData<UserDetails> getUserDetailsLive() {
        return this.userDetailsLive;
    }

    /**
     * Extends the base list with an all-cards row and personalises it with the current user
     * details.
     */
    @Override // com.vellevo.len.upgradeToPRO.UpgradeViewModelBase
    public List<UpgradeItem> upgradeItems(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Starting indices: 0 title, 1 text, 2 no ads, 3 additional spreads, 4 native language, 5
        // journal, 6 all cards. The removals below depend on these positions.
        UpgradeItem[] itemList = {new UpgradeItem(context.getString(R.string.UPGRADE_TITLE), 0, 0), new UpgradeItem(context.getString(R.string.UPGRADE_TEXT), 0, 1), new UpgradeItem(context.getString(R.string.UPGRADE_100P_ADS_FREE), R.drawable.upgrade_noads, 2), new UpgradeItem(context.getString(R.string.UPGRADE_ADDITIONAL_SPREADS), R.drawable.upgrade_fiveplus, 2), new UpgradeItem(context.getString(R.string.UPGRADE_CONTENT_IN_NATIVE_LANGUAGE), R.drawable.upgrade_alphabet, 2), new UpgradeItem(context.getString(R.string.UPGRADE_UNLIMITED_JOURNAL), R.drawable.upgrade_journal, 2), new UpgradeItem(context.getString(R.string.UPGRADE_ALL_CARDS), R.drawable.upgrade_allcards, 2)};
        // mutableListOf is used because the list is changed with remove and addAll below. The base
        // class's listOf result does not support removal.
        List<UpgradeItem> list = CollectionsKt.mutableListOf(itemList);
        // No native-language content row for English
        if (Intrinsics.areEqual(Common.Companion.getLangCode(), "en")) {
            // Index 4 is the native-language row only because nothing has been removed yet.
            // Running this after the removals below would delete a different row.
            list.remove(4);
        }
        // Null until the repository's LiveData has produced a value, in which case the generic
        // title and text stay.
        UserDetails userDetails = this.userDetailsLive.getValue();
        if (userDetails != null) {
            // Replace title, text and additional spreads rows with personalised benefits
            list.remove(3);
            // Removals run from the highest index down so each index still points at its original
            // row. For example, in English the list is title, text, no ads, spreads, journal, all
            // cards, and removing 3, 1 and 0 leaves no ads, journal and all cards.
            list.remove(1);
            list.remove(0);
            // Inserting at index 0 puts the personalised block ahead of the remaining rows. A male
            // user with a partner in a non-English locale gets 5 benefit rows plus no ads, native
            // language, journal and all cards, 9 rows in total.
            list.addAll(0, benefitsFor(context, userDetails));
        }
        return list;
    }
}
