/*
 * Holds one search hit: a user, how the key matched, and an organization name. Hits sort by match
 * weight, lowest first.
 */
package com.nd.im.friend.ui.contacts;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.module_im.search_v2.utils.MatchTypes;

public class SearchResult2 implements Comparable {
    public IUser user;
    public MatchTypes matchTypes;
    public String orgName;

    @Override
    public int compareTo(Object object) {
        return compareByWeight((SearchResult2)object);
    }
    
    public SearchResult2(IUser user, MatchTypes matchTypes, String orgName) {
        this.user = user;
        this.matchTypes = matchTypes;
        this.orgName = orgName;
    }
    
    /**
     * Negative weights become Integer.MAX_VALUE, so such hits sort last.
     */
    public static int weightOf(MatchTypes matchTypes){
        return matchTypes.getWeight() < 0 ? Integer.MAX_VALUE : matchTypes.getWeight(); 
    }
    
    /**
     * weightOf never returns a negative, so the difference fits in an int; weights 3 and 5 give
     * -2.
     */
    public int compareByWeight(SearchResult2 other) {
        int weight = weightOf(matchTypes);
        int otherWeight = weightOf(other.matchTypes);
        return weight - otherWeight;
    }
}
