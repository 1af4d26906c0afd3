package la.droid.lib.zapper.model;

/**
 * One page of a multi-page question group, such as one of several addresses.
 */
public class GroupPageModel {
}
