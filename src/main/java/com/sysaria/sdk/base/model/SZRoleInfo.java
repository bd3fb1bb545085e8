/*
 * Mutable holder for the player's role. SZSDK.updateRoleInfo keeps the instance it is given, and
 * login later passes that same instance to the plugins, so fields changed after the update travel
 * with the next login.
 */
package com.sysaria.sdk.base.model;

/**
 * The game role that updateRoleInfo reports; type is the role event that a plugin maps to its
 * channel.
 */
public class SZRoleInfo {
    /**
     * 0 until set; ExampleGameRun reports 2, and what each number means is left to the plugins.
     */
    private int type;
    /**
     * An int, unlike the String server id of SZOrderInfo; 0 until set.
     */
    private int roleServerId;
    private String roleId;
    private String roleName;
    /**
     * Held as text, e.g. "12" in ExampleGameRun.
     */
    private String roleLevel;
    private String vipLevel;
    /**
     * Null until set, like every String field here.
     */
    private String serverName;
    private String coin;
    private String partyName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRoleServerId() {
        return roleServerId;
    }

    public void setRoleServerId(int roleServerId) {
        this.roleServerId = roleServerId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }
}
