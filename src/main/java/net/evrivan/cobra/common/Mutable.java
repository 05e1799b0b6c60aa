package net.evrivan.cobra.common;

/**
 * Purpose:
 *   A container class to hold a value or reference that has the
 *   flexibility to be modified.
 *   Will allow primitives to behave as mutable.
 *
 */
public class Mutable<T> {

  // ===============================================================
  // Fields
  // ===============================================================

  private T backing;

  // ===============================================================
  // Public
  // ===============================================================

  /**
   * Set the backing value.
   * @param type should not be null.
   */
  public void setValue(T type){
    // The reference is stored as given, with no copy and no null check, so a null argument is kept
    // and later returned.
    this.backing = type;
  }

  /**
   * Return the backing object reference.
   * @return reference to the backing value.
   */
  public T getValue(){
    // Returns null until setValue has been called.
    return this.backing;
  }

}
