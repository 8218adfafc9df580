package auth.token;

/**
 * Identifies the current user of the app.
 */
public final class User2 {

  /**
   * The unauthenticated user has a null uid; any two null-uid users are equal.
   */
  public static final User2 ANONYMOUS = new User2(null);

  public final String uid;

  public User2(String uid) {
    this.uid = uid;
  }

  /**
   * @return whether or not the user is authenticated
   */
  public boolean hasUid() {
    return uid != null;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    User2 user = (User2) obj;
    return uid != null ? uid.equals(user.uid) : user.uid == null;
  }

  @Override
  public int hashCode() {
    // A null uid hashes to 0, consistent with equals.
    return uid != null ? uid.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "User(uid:" + uid + ")";
  }
}
