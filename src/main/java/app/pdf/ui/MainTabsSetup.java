/*
 * Builds the main screen's tabs as a coroutine body. It appends two fragments and their titles to
 * the adapter, attaches the adapter to the pager, picks the starting page, records later page
 * changes and ties the pager to the tab layout. The activity's binding must already be set; each
 * access re-checks it and throws the Kotlin uninitialized-property exception while it is null.
 * create and invoke copy the two captured values into a fresh instance bound to the given
 * continuation, then run it at once.
 */
package app.pdf.ui;

import androidx.viewpager2.widget.ViewPager2;

import collections.MultiCallback;
import com.first.puc.MainActivity;
import com.first.puc.R;
import com.google.android.material.tabs.TabLayout;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import binding.MainDrawerBinding;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.tabs.TabLayoutMediator;
import kotlin.ResultKt;

import java.util.ArrayList;

/** Coroutine body that fills the main pager with its two tabs and links it to the tab layout. */
public final class MainTabsSetup extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Its fragments and titles lists run in parallel, so position i of one belongs with position i
     * of the other. Items are appended, so the lists are expected to start empty.
     */
    public final TabsPagerAdapter tabAdapter;
    public final MainActivity activity;

    public MainTabsSetup(
        TabsPagerAdapter tabAdapter,
        MainActivity activity,
        Continuation continuation) {
        super(2, continuation);
        this.tabAdapter = tabAdapter;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainTabsSetup(this.tabAdapter, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MainTabsSetup) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before any view work is done.
        ResultKt.throwOnFailure(result);
        FirstTabFragment firstTab = new FirstTabFragment();
        MainActivity mainActivity = this.activity;
        String firstTitle = mainActivity.getString(R.string.tab_notes);
        Intrinsics.checkNotNullExpressionValue(firstTitle, "getString(...)");
        TabsPagerAdapter tabAdapter = this.tabAdapter;
        ArrayList fragments = tabAdapter.fragments;
        // The fragment and its title are added in the same order so the two lists stay aligned.
        // The second tab follows the same pattern.
        fragments.add(firstTab);
        ArrayList titles = tabAdapter.titles;
        titles.add(firstTitle);
        SecondTabFragment secondTab = new SecondTabFragment();
        String string = mainActivity.getString(R.string.tab_textbooks);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        fragments.add(secondTab);
        titles.add(string);
        MainDrawerBinding binding = mainActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The adapter is attached only after both tabs are in its lists, so the pager sees two
        // pages from the start.
        binding.viewPager.setAdapter(tabAdapter);
        MainDrawerBinding binding2 = mainActivity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // An explicit "shortcut" extra wins over the saved page, and with neither, page 0 opens.
        // Example: with no extra and a stored frag of 1, the second tab opens with no scroll
        // animation.
        binding2.viewPager.setCurrentItem(mainActivity.getIntent().getIntExtra("shortcut", mainActivity.getBasePreferences().getInt("frag", 0)), false);
        // The tab the user turns to is stored under "frag", which the next start opens.
        binding2.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mainActivity.getBasePreferences().edit().putInt("frag", position).apply();
            }
        });
        MainDrawerBinding binding3 = mainActivity.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TabLayout tabLayout = binding3.tabLayout;
        ViewPager2 viewPager = binding3.viewPager;
        // Handed to the mediator as its per-tab configuration strategy.
        MultiCallback titleStrategy = new MultiCallback(2, tabAdapter);
        // Keep tab selection and pager position in sync in both directions.
        new TabLayoutMediator(tabLayout, viewPager, titleStrategy).attach();
        MainDrawerBinding binding4 = mainActivity.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A limit of 1 keeps one page on each side of the current one alive, so with two tabs both
        // fragments stay created while switching.
        binding4.viewPager.setOffscreenPageLimit(1);
        return Unit.INSTANCE;
    }
}
