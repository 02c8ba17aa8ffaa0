/*
 * Fills LeaguePagerFragment with the live leagues of a LeagueEntity. Each tab is titled by league
 * name and opens a LiveListFragment for that league.
 */
package com.belrofen.sport.ui.livelist;

import android.app.Fragment;

import com.belrofen.sport.commonView.LeaguePagerFragment;
import com.belrofen.sport.model.LeagueEntity;
import com.belrofen.sport.ui.mainImageList.model.VideoCategoryItem;

import java.util.List;

/**
 * The live category: a tab per live league, each a LiveListFragment.
 */
public class LivePagerFragment extends LeaguePagerFragment<League> {

    /**
     * Only leagueEntity is put into the arguments that initData later reads.
     */
    public static LivePagerFragment newInstance(VideoCategoryItem item, LeagueEntity leagueEntity) {
        return withArguments(new LivePagerFragment(), leagueEntity);
    }

    @Override
    protected List<League> getLeagues(LeagueEntity leagueEntity) {
        return leagueEntity.liveLeagueList;
    }

    @Override
    protected String getTabTitle(League league) {
        return league.league;
    }

    @Override
    protected Fragment newListFragment(League league) {
        return LiveListFragment.newInstance(league);
    }
}
