/*
 * Declares three concordance lookups: one Concordances by strong id, a list of Concordances by
 * strong id, and a list of SearchConcordance rows by strong word. SearchConcordance is a mutable
 * holder of nine fields read and written through accessor pairs.
 */
package in.galnenor.lc.dao;

import in.galnenor.lc.model.Concordances;

import java.util.List;

public interface ConcordancesDao {
    Concordances getConcordances(String strongId);

    /**
     * Returns holders rather than Concordances objects, so callers read the results through the
     * accessors below.
     */
    List<SearchConcordance> getStrongWord(String strongWord);

    List<Concordances> getListConcordance(String strongId);

    class SearchConcordance {
        int Id;
        String StrongId;
        String StrongWord;
        String StrongDefinition;
        String Original;
        String Transliteration;
        String Phonetic;
        String Origin;
        String PartOfSpeech;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getStrongId() {
            return StrongId;
        }

        public void setStrongId(String strongId) {
            StrongId = strongId;
        }

        /**
         * This accessor pair reads and writes the field StrongWord despite its lower-case w
         * spelling.
         */
        public String getStrongword() {
            return StrongWord;
        }

        public void setStrongword(String strongword) {
            StrongWord = strongword;
        }

        public String getStrongDefinition() {
            return StrongDefinition;
        }

        public void setStrongDefinition(String strongDefinition) {
            StrongDefinition = strongDefinition;
        }

        public String getOriginal() {
            return Original;
        }

        public void setOriginal(String original) {
            Original = original;
        }

        public String getPhonetic() {
            return Phonetic;
        }

        public void setPhonetic(String phonetic) {
            Phonetic = phonetic;
        }

        public String getOrigin() {
            return Origin;
        }

        public void setOrigin(String origin) {
            Origin = origin;
        }

        /**
         * This accessor pair reads and writes the field PartOfSpeech despite its Partsof spelling.
         */
        public String getPartsofSpeech() {
            return PartOfSpeech;
        }

        public void setPartsofSpeech(String partsOfSpeech) {
            PartOfSpeech = partsOfSpeech;
        }

        public String getTransliteration() {
            return Transliteration;
        }

        public void setTransliteration(String transliteration) {
            Transliteration = transliteration;
        }
    }
}
