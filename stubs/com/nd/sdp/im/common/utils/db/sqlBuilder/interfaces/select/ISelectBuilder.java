// Stand-in for the IM common library's SQL select builder: conditions with their values kept apart
// as parameters, grouping, order and limit.
package com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select;

public interface ISelectBuilder {
    ISelectBuilder where(Object column, String operator, Object value);

    ISelectBuilder and(Object column, String operator, Object value);

    /** A condition written out in SQL, with no values. */
    ISelectBuilder and(String condition);

    ISelectBuilder groupBy(Object column);

    ISelectBuilder orderBy(Object column, boolean descending);

    ISelectBuilder limit(int count);

    /** The WHERE clause with ? for each value; null when there is no condition. */
    String getSelection();

    String[] getSelectionArgs();

    String getGroupBy();

    String getOrderBy();

    String getLimit();
}
