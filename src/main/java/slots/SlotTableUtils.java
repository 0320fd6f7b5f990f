/*
 * Works on androidx.compose.runtime A0_2 values through two public entry points: countNodes
 * delegates to countNodesInGroup and removeNodes to removeUntil. countNodesInGroup runs
 * removeUntil toward the index that G gives for the anchor. It takes a starting count from
 * countNodesFromGroupStart, then steps forward until a0 equals that index.
 */
package slots;

import androidx.compose.runtime.i_2;

public abstract class SlotTableUtils {
  public static final int countNodes(androidx.compose.runtime.A0_2 $this$countNodes,androidx.compose.runtime.c_2 anchor,androidx.compose.runtime.d_2 applier) {
      return countNodesInGroup($this$countNodes,anchor,applier);
  }

  public static final void removeNodes(androidx.compose.runtime.A0_2 $this$removeNodes,androidx.compose.runtime.d_2 applier,int index) {
      removeUntil($this$removeNodes,applier,index);
  }

  private static final int countNodesFromGroupStart(androidx.compose.runtime.A0_2 slots) {
      int end = slots.a0();
      // Walk up to the closest enclosing node group
      int start = slots.c0();
      while (start >= 0 && !slots.r0(start)) {
          start = slots.E0(start);
      }
      int nodes = 0;
      int index = start + 1;
      // Indices where m0(end, index) holds are stepped into one at a time and reset the count when
      // r0 is true. Other indices add 1 or C0(index) and skip ahead by j0(index).
      while (index < end) {
          if (slots.m0(end,index)) {
              if (slots.r0(index)) {
                  nodes = 0;
              }
              index++;
          } else {
              nodes += slots.r0(index) ? 1 : slots.C0(index);
              index += slots.j0(index);
          }
      }
      return nodes;
  }

  private static final int countNodesInGroup(androidx.compose.runtime.A0_2 slots,androidx.compose.runtime.c_2 anchor,androidx.compose.runtime.d_2 applier) {
      int destination = slots.G(anchor);
      int current = slots.a0();

      boolean before;
      if (current < destination){
          before = true;
      } else{
          before = false;
      }

      // before is true only when the current position a0 lies strictly before the destination.
      i_2.Q(before);
      removeUntil(slots,applier,destination);
      int nodes = countNodesFromGroupStart(slots);
      // The count restarts at 0 after each applier.g call, so only nodes past the last such step
      // are returned.
      while (slots.a0() < destination) {
          if (slots.l0(destination)) {
              if (slots.q0()) {
                  applier.g(slots.A0(slots.a0()));
                  nodes = 0;
              }
              slots.b1();
          } else {
              nodes += slots.U0();
          }
      }

      boolean reached = slots.a0() == destination;
      i_2.Q(reached);
      return nodes;
  }

  private static final void removeUntil(androidx.compose.runtime.A0_2 slots,androidx.compose.runtime.d_2 applier,int index) {
      while (!slots.n0(index)) {
          slots.V0();
          if (slots.r0(slots.c0())) {
              applier.i();
          }

          slots.T();
      }

  }
}
