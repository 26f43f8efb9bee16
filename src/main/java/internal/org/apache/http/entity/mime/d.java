/*
 * Holds the shared US-ASCII charset used as the package default.
 */
package internal.org.apache.http.entity.mime;

import java.nio.charset.Charset;

public final class d
{
  public static final Charset DEFAULT_CHARSET;

  static
  {
    DEFAULT_CHARSET = Charset.forName("US-ASCII");
  }
}
