// Stand-in for ButterKnife's Unbinder: what a bind returns; unbind() clears the bound views.
package butterknife;

public interface Unbinder {
    void unbind();
}
