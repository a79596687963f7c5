/*
 * Subclass of TestUsers that passes its Context to the parent constructor, so the XML list loads
 * first, and then stores the same Context for the account lookup.
 */
package tct.agente_inmobiliario.common;

import android.content.Context;

public final class TestUsers_ extends TestUsers
    {
        private Context context_;

        private TestUsers_(Context context)
        {
            super(context);
            context_ = context;
            init_();
        }

        public static TestUsers_ getInstance_(Context context)
            {
                return new TestUsers_(context);
            }

        private void init_()
            {
                // getIsTestUser reads accounts through _context, so the field must be set here
                // before that call. rebind switches it to the new Context.
                _context = context_;
            }

        public void rebind(Context context)
            {
                context_ = context;
                init_();
            }
    }
