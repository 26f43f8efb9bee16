/*
 * Keeps name/value fields in insertion order and looks them up by name without regard to case.
 * Adding a field appends it both to the full list and to a list kept per lowercased name. A lookup
 * returns the first field added under that name, or null.
 */
package internal.org.apache.http.entity.mime;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class b implements Iterable<e>
{
  private final List<e> fields;
  private final Map<String, List<e>> fieldMap;

  public b()
  {
    this.fields = new LinkedList();
    this.fieldMap = new HashMap();
  }

  public final e a(String name)
  {
    if (name == null) return null;
    // Locale.US keeps the lowercasing independent of the device locale, so add and lookup build
    // the same key.
    List<e> list = this.fieldMap.get(name.toLowerCase(Locale.US));
    return (list != null) && (!list.isEmpty()) ? list.get(0) : null;
  }

  public final void a(e field) {
    if (field == null) return;
    String key = field.getName().toLowerCase(Locale.US);
    List<e> list = this.fieldMap.get(key);
    if (list == null) {
      list = new LinkedList();
      this.fieldMap.put(key, list);
    }
    list.add(field);
    this.fields.add(field);
  }

  public final Iterator<e> iterator() {
    // The iterator is read-only, so callers cannot remove entries from fields and leave fieldMap
    // out of step.
    return Collections.unmodifiableList(this.fields).iterator();
  }

  public final String toString() {
    return this.fields.toString();
  }
}
