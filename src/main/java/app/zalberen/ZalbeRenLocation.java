package app.zalberen;

/**
 * Which button of the FAB bar an update targets.
 */
public enum ZalbeRenLocation {
    Start,
    Center,
    End
}
