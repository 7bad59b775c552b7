// Stand-in for HighLight of the zhy Highlight guide library; the app only declares a field of this type.
package zhy.com.highlight;

public class HighLight {
}
