/*
 * Mutable holder for one purchase: the item, its price and detail text, and the buyer's server,
 * role and party. Every field is a String that stays null until its setter runs, and nothing is
 * checked or parsed here. SZSDK.pay passes this object itself as the last argument of the pay
 * call, so a plugin that reads it later sees any change made after the call.
 */
package com.sysaria.sdk.base.model;

/**
 * The order that the game pays for; itemJson is JSON text with order_id, coin_name and coin_rate.
 */
public class SZOrderInfo {
    private String itemId;
    private String itemName;
    /**
     * Price as text, e.g. "6" in ExampleGameRun; any number format is left to the plugin that
     * reads it.
     */
    private String itemPrice;
    private String itemDetail;
    /**
     * Kept as the raw string, so malformed JSON goes unnoticed until something parses it.
     */
    private String itemJson;
    /**
     * A String here, while SZRoleInfo keeps its server id as an int.
     */
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String vipLevel;
    private String coin;
    private String partyName;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getItemDetail() {
        return itemDetail;
    }

    public void setItemDetail(String itemDetail) {
        this.itemDetail = itemDetail;
    }

    public String getItemJson() {
        return itemJson;
    }

    public void setItemJson(String itemJson) {
        this.itemJson = itemJson;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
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
