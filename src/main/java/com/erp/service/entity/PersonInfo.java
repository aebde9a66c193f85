package com.erp.service.entity;

/**
 * 所选单位下的用户信息（与权限详细同构）
 */
public class PersonInfo extends UserRule {
}
