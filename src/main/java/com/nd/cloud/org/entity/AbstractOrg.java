/*
 * Base of every org list item; each subclass returns one of the three type constants, so a mixed
 * list can tell rows apart while they also serve as tree nodes.
 */
package com.nd.cloud.org.entity;

import com.nd.cloud.base.adapter.tree.TreeNode;

/**
 * 组织里的一项：人员（0）、字母标题（1）或部门（2）；也是组织树的节点
 */
public abstract class AbstractOrg extends TreeNode {

    public static final int TYPE_PEOPLE = 0;
    public static final int TYPE_LETTER = 1;
    public static final int TYPE_DEPARTMENT = 2;

    public abstract int getType();
}
