/*
 * Holds eight int ids, rising by one from 2130968576 to 2130968583 in declaration order. Every one
 * is below each id in DrawableRes, so the two sets never overlap.
 */
package app.res;

public final class AttrRes {
    public static int abc_action_bar_embed_tabs = 2130968576;
    public static int abc_config_actionMenuItemAllCaps = 2130968577;
    public static int ctIsTablet = 2130968578;
    public static int enable_system_alarm_service_default = 2130968579;
    public static int enable_system_foreground_service_default = 2130968580;
    public static int enable_system_job_service_default = 2130968581;
    public static int mtrl_btn_textappearance_all_caps = 2130968582;
    public static int workmanager_test_configuration = 2130968583;
}
