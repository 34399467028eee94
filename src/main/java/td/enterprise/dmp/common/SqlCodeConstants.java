/*
 * Holds string codes for behaviors and attributes, each behavior code being a base name joined to
 * one of the suffix constants below, so changing a suffix changes every code built from it.
 */
package td.enterprise.dmp.common;

public class SqlCodeConstants {
    /**  新的命名规则 begin**/
    public static final String CODE_POSTFIX_ATTRIBUTE_VALUE = "_value";
    public static final String CODE_POSTFIX_ATTRIBUTE_ENUM = "_enum";
    /**
     * Behavior codes pair each base name with this suffix or the fixtime one; for example the
     * launch codes become launch_latest and launch_fixtime.
     */
    public static final String CODE_POSTFIX_BEHAVIOR_LATEST = "_latest";
    public static final String CODE_POSTFIX_BEHAVIOR_FIXTIME = "_fixtime";

    //custom event behavior
    public static final String CUSTOMEVENT_LATEST = "customevent"+ CODE_POSTFIX_BEHAVIOR_LATEST;
    public static final String CUSTOMEVENT_FIXTIME = "customevent"+ CODE_POSTFIX_BEHAVIOR_FIXTIME;

    //new user behavior
    public static final String NEWUSER_LATEST = "newuser"+ CODE_POSTFIX_BEHAVIOR_LATEST;
    public static final String NEWUSER_FIXTIME = "newuser"+ CODE_POSTFIX_BEHAVIOR_FIXTIME;

    //launch
    public static final String LAUNCH_LATEST = "launch"+ CODE_POSTFIX_BEHAVIOR_LATEST;
    public static final String LAUNCH_FIXTIME = "launch"+ CODE_POSTFIX_BEHAVIOR_FIXTIME;

    //retention
    public static final String RETENTION_LATEST = "retention"+ CODE_POSTFIX_BEHAVIOR_LATEST;
    public static final String RETENTION_FIXTIME = "retention"+ CODE_POSTFIX_BEHAVIOR_FIXTIME;

    //return
    public static final String RETURN_LATEST = "return"+ CODE_POSTFIX_BEHAVIOR_LATEST;
    /**
     * Same pattern as the other fixtime codes: its value is return_fixtime.
     */
    public static final String return_fixtime = "return"+ CODE_POSTFIX_BEHAVIOR_FIXTIME;    


    //sleep
    public static final String SLEEP_LATEST = "sleep"+ CODE_POSTFIX_BEHAVIOR_LATEST;
    /**
     * Sleep codes follow the same concatenation, giving sleep_latest and sleep_fixtime.
     */
    public static final String SLEEP_FIXTIME = "sleep"+ CODE_POSTFIX_BEHAVIOR_FIXTIME;

    //attribute
    public static final String ATTRIBUTE = "attribute";

    /**  新的命名规则 end**/
}
