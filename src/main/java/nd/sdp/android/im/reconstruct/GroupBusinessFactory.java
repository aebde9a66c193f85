/*
 * One process-wide registry of group features, kept in registration order; registration skips null
 * and duplicates, and the list itself is handed out for iteration.
 */
package nd.sdp.android.im.reconstruct;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.reconstruct.interfaces.IGroupBusiness;

/**
 * The features built on the user's groups, each told after a group sync.
 */
public final class GroupBusinessFactory {
    private static final GroupBusinessFactory INSTANCE = new GroupBusinessFactory();

    /**
     * Copy-on-write, so iterating the returned list is unaffected by registrations made meanwhile.
     */
    private final List<IGroupBusiness> businesses = new CopyOnWriteArrayList<>();

    private GroupBusinessFactory() {
    }

    public static GroupBusinessFactory getInstance() {
        return INSTANCE;
    }

    public void addGroupBusiness(IGroupBusiness business) {
        if (business != null && !businesses.contains(business)) {
            businesses.add(business);
        }
    }

    public List<IGroupBusiness> getGroupBusinesses() {
        return businesses;
    }
}
