package androidhive.info.materialdesign.utility;

/**
 * A drawer item that keeps its own levels.
 */
public interface FragmentParent {
    /**
     * Takes the item back one level; returns true only when it is already at its top.
     */
    boolean onBackEvent();
}
