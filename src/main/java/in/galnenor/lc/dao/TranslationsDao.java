/*
 * Declares one query that returns all stored Translations records as a list.
 */
package in.galnenor.lc.dao;

import in.galnenor.lc.model.Translations;

import java.util.List;

public interface TranslationsDao {

    List<Translations> getTranslations();

}
