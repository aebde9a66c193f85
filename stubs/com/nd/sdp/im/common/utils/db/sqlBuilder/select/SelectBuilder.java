// Stand-in for the IM common library's SQL select builder: the namer turns each column argument
// into its column's name; values become parameters.
package com.nd.sdp.im.common.utils.db.sqlBuilder.select;

import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.IColumnNamer;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select.ISelectBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectBuilder implements ISelectBuilder {
    private static final List<String> OPERATORS = Arrays.asList("=", "<>", "!=", "<", "<=", ">", ">=", "LIKE");

    private final IColumnNamer namer;
    private final StringBuilder selection = new StringBuilder();
    private final List<String> args = new ArrayList<>();
    private String groupBy;
    private String orderBy;
    private String limit;

    public SelectBuilder(IColumnNamer namer) {
        this.namer = namer;
    }

    @Override
    public ISelectBuilder where(Object column, String operator, Object value) {
        return and(column, operator, value);
    }

    @Override
    public ISelectBuilder and(Object column, String operator, Object value) {
        String op = operator.trim().toUpperCase();
        if (!OPERATORS.contains(op)) {
            throw new IllegalArgumentException("operator " + operator);
        }
        return append(namer.nameOf(column) + " " + op + " ?", value);
    }

    @Override
    public ISelectBuilder and(String condition) {
        return append(condition.trim(), null);
    }

    private ISelectBuilder append(String condition, Object value) {
        if (selection.length() > 0) {
            selection.append(" AND ");
        }
        selection.append('(').append(condition).append(')');
        if (value != null) {
            args.add(String.valueOf(value));
        }
        return this;
    }

    @Override
    public ISelectBuilder groupBy(Object column) {
        groupBy = namer.nameOf(column);
        return this;
    }

    @Override
    public ISelectBuilder orderBy(Object column, boolean descending) {
        orderBy = namer.nameOf(column) + (descending ? " DESC" : " ASC");
        return this;
    }

    @Override
    public ISelectBuilder limit(int count) {
        limit = String.valueOf(count);
        return this;
    }

    @Override
    public String getSelection() {
        return selection.length() == 0 ? null : selection.toString();
    }

    @Override
    public String[] getSelectionArgs() {
        return args.toArray(new String[args.size()]);
    }

    @Override
    public String getGroupBy() {
        return groupBy;
    }

    @Override
    public String getOrderBy() {
        return orderBy;
    }

    @Override
    public String getLimit() {
        return limit;
    }
}
