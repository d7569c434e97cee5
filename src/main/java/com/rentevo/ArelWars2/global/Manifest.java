/*
 * Holds permission and permission-group name strings as constants, grouped into nested classes in
 * the layout of Android's generated Manifest class.
 */
package com.rentevo.ArelWars2.global;

public final class Manifest 
{
    public static final class permission
    {
        public static final String C2D_MESSAGE ="com.rentevo.ArelWars2.global.permission.C2D_MESSAGE";
    }
    public static final class permission_group
    {
        public static final String NETWORK ="android.permission-group.NETWORK";
    }
}
