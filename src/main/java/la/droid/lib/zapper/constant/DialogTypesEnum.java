/*
 * Names three dialog kinds as plain enum constants with no attached data.
 */
package la.droid.lib.zapper.constant;

public enum DialogTypesEnum {
    ZAPPER_CODE_NOT_SUPPORTED,
    ZAPPER_CODE_UPGRADE,
    ZAPPER_CODE_ERROR;
}
