// Stand-in for the Kwai AllIn SDK's role report payload (AllInSDKClient.reportExtraData), which
// no registry serves. It holds what it is given; toString names every field.
package com.kwai.common.internal.report.model;

public class ReportModel {
    /** Role events. */
    public static final class ROLE {
        private ROLE() {
        }

        public enum STATE {
            CREATE,
            EXIT,
            LEVEL,
            LOGIN
        }
    }

    private ROLE.STATE reportType;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private long roleCreateTime;
    private long roleLevelUpTime;

    public void setReportType(ROLE.STATE reportType) {
        this.reportType = reportType;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    /** @param roleCreateTime milliseconds since the epoch */
    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    /** @param roleLevelUpTime milliseconds since the epoch */
    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    @Override
    public String toString() {
        return "ReportModel{reportType=" + reportType
                + ", serverId=" + serverId
                + ", serverName=" + serverName
                + ", roleId=" + roleId
                + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel
                + ", roleCreateTime=" + roleCreateTime
                + ", roleLevelUpTime=" + roleLevelUpTime
                + "}";
    }
}
