/*
 * Result that lists consents, each one pairing a document key with a validity flag.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

public class ConsentListResult extends AbstractGiraffeResult {
    public List<ConsentEntity> consents;

    public class ConsentEntity {
        public String document_key;
        public boolean valid;
    }

}
