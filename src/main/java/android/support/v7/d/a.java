/*
 * Declares a nested holder of int constants: five named values numbered 0 to 4, plus a
 * five-element int array that a static initializer fills once when the class loads.
 */
package android.support.v7.d;

public final class a
{
    public static final class a_2
    {
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_stackFromEnd = 4;
        public static final int RecyclerView[];

        static 
        {
            // The array is built here rather than inline, so it exists before any code reads
            // RecyclerView.
            RecyclerView = (new int[] {
                0x10100c4, 0x7f0100e2, 0x7f0100e3, 0x7f0100e4, 0x7f0100e5
            });
        }

        public a_2()
        {
        }
    }

}
