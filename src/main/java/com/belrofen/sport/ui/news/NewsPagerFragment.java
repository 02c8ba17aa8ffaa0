/*
 * Fills LeaguePagerFragment with the news leagues. The leagues come from
 * LeagueEntity.newsLeagueList, each tab shows the League's league text, and each page is a
 * NewsListFragment for that league.
 */
package com.belrofen.sport.ui.news;

import android.app.Fragment;

import com.belrofen.sport.commonView.LeaguePagerFragment;
import com.belrofen.sport.model.LeagueEntity;
import com.belrofen.sport.ui.livelist.League;
import com.belrofen.sport.ui.mainImageList.model.VideoCategoryItem;

import java.util.List;

/**
 * The news category: a tab per news league, each a NewsListFragment.
 */
public class NewsPagerFragment extends LeaguePagerFragment<League> {

    public static NewsPagerFragment newInstance(VideoCategoryItem item, LeagueEntity leagueEntity) {
        return withArguments(new NewsPagerFragment(), leagueEntity);
    }

    @Override
    protected List<League> getLeagues(LeagueEntity leagueEntity) {
        return leagueEntity.newsLeagueList;
    }

    @Override
    protected String getTabTitle(League league) {
        return league.league;
    }

    @Override
    protected Fragment newListFragment(League league) {
        return NewsListFragment.newInstance(league);
    }
}
