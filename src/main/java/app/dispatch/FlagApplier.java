/*
 * Holds an index and a flag so that a later accept call on a SessionController applies that flag
 * at that index.
 */
package app.dispatch;

@SuppressWarnings("unused")
public final class FlagApplier implements util.Consumer2 {

  public final boolean flag;
  public final int index;

  public FlagApplier(int index, boolean flag) {
    this.flag = flag;
    this.index = index;
  }

  @Override
  public final void accept(Object controller) {
    ((SessionController) controller).applyFlag(index, flag);
  }
}
