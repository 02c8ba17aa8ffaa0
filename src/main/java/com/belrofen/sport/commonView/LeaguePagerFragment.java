/*
 * Builds a tab bar from the LeagueEntity stored in the fragment's arguments. A subclass chooses
 * which leagues to take, how to title each tab and which list fragment to show for a league.
 * Choosing a tab puts a new fragment for that league into league_content through the child
 * fragment manager.
 */
package com.belrofen.sport.commonView;

import android.app.Fragment;
import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.belrofen.sport.R;
import com.belrofen.sport.model.LeagueEntity;

import java.util.List;

/**
 * A category's screen of league tabs: one tab per league of the categories call, each showing the
 * list fragment that its subclass makes for it; the first tab shows first.
 */
public abstract class LeaguePagerFragment<T> extends BaseFragment implements TabLayout.OnTabSelectedListener {
    /**
     * Key under which withArguments stores the LeagueEntity that initData reads back.
     */
    public static final String LEAGUE_ENTITY = "LEAGUE_ENTITY";

    private List<T> mLeagues;

    /** The leagues of this category in the categories call's answer. */
    protected abstract List<T> getLeagues(LeagueEntity leagueEntity);

    protected abstract String getTabTitle(T league);

    protected abstract Fragment newListFragment(T league);

    protected static <F extends Fragment> F withArguments(F fragment, LeagueEntity leagueEntity) {
        Bundle args = new Bundle();
        args.putParcelable(LEAGUE_ENTITY, leagueEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_league_pager;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The null check stops tabs from being added twice, because BaseFragment keeps rootView
        // and calls initData again when the fragment returns.
        if (mLeagues == null) {
            LeagueEntity leagueEntity = getArguments().getParcelable(LEAGUE_ENTITY);
            mLeagues = getLeagues(leagueEntity);
            TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.league_tabs);
            // The listener is added before the tabs because TabLayout selects the first tab added,
            // and that selection is what shows the first list.
            tabLayout.addOnTabSelectedListener(this);
            for (T league : mLeagues) {
                tabLayout.addTab(tabLayout.newTab().setText(getTabTitle(league)));
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.league_content, newListFragment(mLeagues.get(tab.getPosition())))
                .commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
