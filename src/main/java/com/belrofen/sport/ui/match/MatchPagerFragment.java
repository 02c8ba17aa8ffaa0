/*
 * Fills LeaguePagerFragment with the Highlight leagues. The league list comes from
 * LeagueEntity.matchLeagueList, each tab is titled with the league's name, and each tab's page is
 * a VideoCoverListFragment for that league.
 */
package com.belrofen.sport.ui.match;

import android.app.Fragment;

import com.belrofen.sport.commonView.LeaguePagerFragment;
import com.belrofen.sport.model.LeagueEntity;
import com.belrofen.sport.ui.mainImageList.model.VideoCategoryItem;
import com.belrofen.sport.ui.mainImageList.widget.fragment.VideoCoverListFragment;

import java.util.List;

/**
 * The Highlight category: a tab per match league, each a VideoCoverListFragment of its games.
 */
public class MatchPagerFragment extends LeaguePagerFragment<VideoCategoryItem> {

    public static MatchPagerFragment newInstance(VideoCategoryItem item, LeagueEntity leagueEntity) {
        // The tabs are built from leagueEntity, which withArguments stores on the new fragment.
        return withArguments(new MatchPagerFragment(), leagueEntity);
    }

    @Override
    protected List<VideoCategoryItem> getLeagues(LeagueEntity leagueEntity) {
        return leagueEntity.matchLeagueList;
    }

    @Override
    protected String getTabTitle(VideoCategoryItem league) {
        return league.getName();
    }

    @Override
    protected Fragment newListFragment(VideoCategoryItem league) {
        return VideoCoverListFragment.newInstance(league);
    }
}
