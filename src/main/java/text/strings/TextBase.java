/*
 * An empty subclass of AppUtilBase that adds no members.
 */
package text.strings;

import app.util.AppUtilBase;

public class TextBase extends AppUtilBase {}
