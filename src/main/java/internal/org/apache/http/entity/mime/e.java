/*
 * Immutable name/value pair. The constructor is package-private, so only this package creates
 * instances, and toString renders them as "name: value".
 */
package internal.org.apache.http.entity.mime;

public final class e
{

  private final String name;

  private final String value;

  e(String name, String value)
  {
    this.name = name;
    this.value = value;
  }

  public final String getName() {
    return this.name;
  }

  public final String getBody() {
    return this.value;
  }

  public final String toString() {
    return this.name + ": " + this.value;
  }
}
