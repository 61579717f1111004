/*
 * Forwards each float to the wrapped source's f call, boxed as a Float and paired with the
 * completion. It also holds a static default config built from r_2.l and e_2.n.
 */
package R;

import I.v_2;

import X4.A_2;

public final class FloatRequestHandler implements q_2 {
   public static final v_2 DEFAULT_CONFIG;
   public final s.c_2 source;

   static {
      r_2 first = r_2.l;
      e_2 second = e_2.n;
      // read so that c0.m_2 is initialized first
      v_2 preloaded = c0.m_2.a;
      DEFAULT_CONFIG = new v_2(first, second);
   }

   public FloatRequestHandler(s.c_2 source) {
      this.source = source;
   }

   public final Object a(float value, b5.d_2 completion) {
      Float boxed = new Float(value);
      Object outcome = this.source.f(completion, boxed);
      // The suspension marker is passed back unchanged so the caller can suspend; any other
      // outcome from the source is replaced by A_2.a.
      return outcome == c5.a_2.COROUTINE_SUSPENDED ? outcome : A_2.a;
   }
}
