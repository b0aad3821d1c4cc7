package app.pdf.ui;

import androidx.viewpager2.widget.ViewPager2;

import collections.MultiCallback;
import com.first.puc.MainActivity;
import com.google.android.material.tabs.TabLayout;
import coroutines.Continuation;
import core.Unit;
import coroutines.ContinuationImpl;
import binding.MainDrawerBinding;
import functions.Function2;
import jobs.CoroutineScope;
import runtime.Intrinsics;
import tabs.PagerTabListener;
import tabs.TabMediator;
import tabs.TabPageCallback;

import java.util.ArrayList;

/** Coroutine body that fills the main pager with its two tabs and links it to the tab layout. */
public final class MainTabsSetup extends ContinuationImpl implements Function2 {
    public final TabsPagerAdapter tabAdapter;
    public final MainActivity activity;

    public MainTabsSetup(
        TabsPagerAdapter tabAdapter,
        MainActivity activity,
        Continuation continuation) {
        super(continuation);
        this.tabAdapter = tabAdapter;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new MainTabsSetup(this.tabAdapter, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MainTabsSetup) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.bumptech.glide.e_2.k0(result);
        FirstTabFragment firstTab = new FirstTabFragment();
        MainActivity mainActivity = this.activity;
        String firstTitle = mainActivity.getString(2131820834);
        Intrinsics.checkNotNullExpressionValue(firstTitle, "getString(...)");
        TabsPagerAdapter tabAdapter = this.tabAdapter;
        ArrayList fragments = tabAdapter.fragments;
        fragments.add(firstTab);
        ArrayList titles = tabAdapter.titles;
        titles.add(firstTitle);
        SecondTabFragment secondTab = new SecondTabFragment();
        String string = mainActivity.getString(2131820835);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        fragments.add(secondTab);
        titles.add(string);
        MainDrawerBinding binding = mainActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.viewPager.setAdapter(tabAdapter);
        MainDrawerBinding binding2 = mainActivity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.viewPager.setCurrentItem(mainActivity.getIntent().getIntExtra("shortcut", mainActivity.getBasePreferences().getInt("frag", 0)), false);
        MainDrawerBinding binding3 = mainActivity.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TabLayout tabLayout = binding3.tabLayout;
        ViewPager2 viewPager = binding3.viewPager;
        MultiCallback titleStrategy = new MultiCallback(2, tabAdapter);
        TabMediator tabs = new TabMediator(tabLayout, viewPager, titleStrategy);
        if (tabs.attached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        if ((tabs.adapter = viewPager.getAdapter()) == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        tabs.attached = true;
        // Keep tab selection and pager position in sync in both directions.
        TabPageCallback pageCallback = new TabPageCallback(tabLayout);
        ((ArrayList) viewPager.h.b).add(pageCallback);
        PagerTabListener tabListener = new PagerTabListener(viewPager);
        ArrayList listeners = tabLayout.selectedListeners;
        if (!listeners.contains(tabListener)) {
            listeners.add(tabListener);
        }
        androidx.viewpager2.adapter.c adapterObserver = new androidx.viewpager2.adapter.c(2, tabs);
        tabs.adapter.a.registerObserver(adapterObserver);
        tabs.populateTabs();
        tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0.0F, true, true, true);
        MainDrawerBinding binding4 = mainActivity.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding4.viewPager.setOffscreenPageLimit(1);
        return Unit.INSTANCE;
    }
}
