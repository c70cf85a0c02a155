package base.google.view;

/**
 * An activity that the probe asks to set up its banner while none is set up.
 */
public interface IProbe {
    void setBannerProbe();
}
