/*
 * Unit tests fix the exact SQL text the generator returns for the count, statistics and ordered
 * all-column queries, including trimmed names and null or empty results for missing input. The
 * aggregate flags are static and shared across tests, so restoreFlags runs after each test and
 * sets all six back to true.
 */
package com.td.teradata.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class TeradataQueryGeneratorTest {

	private final TeradataQueryGenerator generator = new TeradataQueryGenerator();

	@After
	public void restoreFlags() {
		TeradataQueryGenerator.DISTINCT_COUNT = true;
		TeradataQueryGenerator.MAX = true;
		TeradataQueryGenerator.MIN = true;
		TeradataQueryGenerator.MEAN = true;
		TeradataQueryGenerator.SUM_OF_ALL_VALUES = true;
		TeradataQueryGenerator.NO_OF_NULL = true;
	}

	/**
	 * Fixes the database to SALES; the three lists are parallel by index (column, type code,
	 * fraction digits).
	 */
	private String stats(String tableName, List<String> columns, List<String> types, List<String> digits) {
		return generator.getTeradataStatsQuery("SALES", tableName, columns, types, digits);
	}

	@Test
	public void tableCountQuery() {
		// The padded names come back trimmed in both the quoted literals and the FROM clause, and
		// every space in the expected text is matched exactly.
		assertEquals("SELECT  'SALES' AS DATABASE_NAME ,'ORDERS' AS TABLE_NAME ,  COUNT(*) AS TABLE_COUNT  FROM SALES.ORDERS",
				generator.getTeradataTableCountQuery(" SALES", "ORDERS "));
	}

	@Test
	public void statsQuery() {
		String query = stats("ORDERS", Arrays.asList("ID", "NAME", "AMT"), Arrays.asList("I", "CV", "N"),
				Arrays.asList("0", "0", "2"));
		// Each term ends with " ," except the last, which is followed by two spaces before FROM.
		// Alias suffixes differ by type family and are matched literally. AMT's SUM uses scale 2
		// from its digits entry, while both AVG terms use scale 3.
		assertEquals("SELECT 'SALES' AS DATABASE_NAME, 'ORDERS' AS TABLENAME, "
				+ " CAST(COUNT(DISTINCT ID) AS NUMBER(38,0)) AS ID_I_CNT_DIST ,"
				+ " MIN(CAST(ID AS NUMBER(38,0))) AS ID_I_MIN ,"
				+ " MAX(CAST(ID AS NUMBER(38,0))) AS ID_I_MAX ,"
				+ " SUM(CAST(ID AS NUMBER(38,0))) AS ID_I_SUM ,"
				+ " CAST(AVG(ID) AS NUMBER(38,3)) AS ID_I_AVG ,"
				+ " SUM(CASE WHEN ID IS NULL THEN CAST (1 as NUMBER(38,0)) ELSE 0 END) AS ID_I_TTL_NULL ,"
				+ " CAST(COUNT(DISTINCT NAME  (CS)) AS NUMBER(38,0)) AS NAME_CV_CONT_DT ,"
				+ " MIN(CAST(LENGTH(LTRIM(RTRIM(NAME))) AS NUMBER(38,0))) AS NAME_CV_MIN_LEN ,"
				+ " MAX(CAST(LENGTH(LTRIM(RTRIM(NAME))) AS NUMBER(38,0))) AS NAME_CV_MAX_LEN ,"
				+ " SUM(CAST(LENGTH(LTRIM(RTRIM(NAME))) AS NUMBER(38,0))) AS NAME_SUM_LEN ,"
				+ " SUM(CASE WHEN NAME IS NULL THEN CAST (1 as NUMBER(38,0)) ELSE 0 END) AS NAME_CV_TTL_NULL ,"
				+ " CAST(COUNT(DISTINCT AMT) AS NUMBER(38,0)) AS AMT_DN_CT_DIST ,"
				+ " MIN(AMT ) AS AMT_DN_MIN ,"
				+ " MAX(AMT ) AS AMT_DN_MAX ,"
				+ " SUM(CAST(AMT AS NUMBER(38,2))) AS AMT_DN_SUM ,"
				+ " CAST(AVG(AMT) AS NUMBER(38,3)) AS AMT_DN_AVG ,"
				+ " SUM(CASE WHEN AMT IS NULL THEN CAST (1 as NUMBER(38,0)) ELSE 0 END) AS AMT_ND_TL_NL "
				+ " FROM SALES.ORDERS", query);
	}

	@Test
	public void allColCompareQuery() {
		assertEquals("SELECT 'SALES' AS DATABASE_NAME, 'ORDERS' AS TABLENAME,  ID AS ID, NAME AS NAME FROM SALES.ORDERS ORDER BY ID",
				generator.getTeradataAllColCompareQuery("SALES ", " ORDERS", Arrays.asList("ID", "NAME"), "ID"));
	}

	@Test
	public void eachTypeCodeFamilyYieldsItsOwnAliasesAndAnUnknownCodeNone() {
		List<String> types = Arrays.asList("CF", "BV", "I8", "D", "F", "DA", "TS", "AT", "XX");
		List<String> columns = Arrays.asList("C1", "C2", "C3", "C4", "C5", "C6", "C7", "C8", "C9");
		// Every column gets scale 3 from nCopies, so a type code whose SUM takes its scale from
		// the digits shows 3.
		String query = stats("ORDERS", columns, types, Collections.nCopies(9, "3"));
		String[] aliases = { "C1_CV_MAX_LEN", "C2_BV_SUM_LEN", "C3_I_AVG", "C4_DN_SUM", "C5_F_TL_NULL", "C6_DA_MIN",
				"C7_TS_MAX", "C8_AT_CNT_DIST" };
		for (String alias : aliases)
			assertTrue(alias, query.contains(" AS " + alias + " ,"));
		assertTrue(query.contains("SUM(CAST(C4 AS NUMBER(38,3)))"));
		assertFalse(query.contains("C9"));
		// A list holding only the unknown code XX yields the empty string, not a SELECT with no
		// columns.
		assertEquals("", stats("ORDERS", Arrays.asList("C9"), Arrays.asList("XX"), Arrays.asList("0")));
	}

	@Test
	public void numberWithScaleMinus128SumsAtScaleEleven() {
		// Digits of -128 give a SUM at scale 11, and the trailing spaces in the table name are
		// trimmed.
		String query = stats("ORDERS   ", Arrays.asList("AMT"), Arrays.asList("N"), Arrays.asList("-128"));
		assertTrue(query.contains(" SUM(CAST(AMT AS NUMBER(38,11))) AS AMT_DN_SUM ,"));
		assertTrue(query.startsWith("SELECT 'SALES' AS DATABASE_NAME, 'ORDERS' AS TABLENAME, "));
	}

	@Test
	public void eachFlagSetToFalseDropsItsFunction() {
		// Clearing MIN, MEAN and NO_OF_NULL removes the MIN, AVG and null-count terms, so SUM
		// becomes the last term and loses its trailing comma.
		TeradataQueryGenerator.MIN = false;
		TeradataQueryGenerator.MEAN = false;
		TeradataQueryGenerator.NO_OF_NULL = false;
		assertEquals("SELECT 'SALES' AS DATABASE_NAME, 'ORDERS' AS TABLENAME, "
				+ " CAST(COUNT(DISTINCT ID) AS NUMBER(38,0)) AS ID_I_CNT_DIST ,"
				+ " MAX(CAST(ID AS NUMBER(38,0))) AS ID_I_MAX ,"
				+ " SUM(CAST(ID AS NUMBER(38,0))) AS ID_I_SUM  FROM SALES.ORDERS",
				stats("ORDERS", Arrays.asList("ID"), Arrays.asList("I"), Arrays.asList("0")));
		// Without this reset, MIN, MEAN and NO_OF_NULL would stay false and the second expected
		// query would lose its terms.
		restoreFlags();
		TeradataQueryGenerator.DISTINCT_COUNT = false;
		TeradataQueryGenerator.MAX = false;
		TeradataQueryGenerator.SUM_OF_ALL_VALUES = false;
		assertEquals("SELECT 'SALES' AS DATABASE_NAME, 'ORDERS' AS TABLENAME, "
				+ " MIN(CAST(ID AS NUMBER(38,0))) AS ID_I_MIN ,"
				+ " CAST(AVG(ID) AS NUMBER(38,3)) AS ID_I_AVG ,"
				+ " SUM(CASE WHEN ID IS NULL THEN CAST (1 as NUMBER(38,0)) ELSE 0 END) AS ID_I_TTL_NULL  FROM SALES.ORDERS",
				stats("ORDERS", Arrays.asList("ID"), Arrays.asList("I"), Arrays.asList("0")));
	}

	@Test
	public void countQueryIsNullForAnEmptyOrMissingName() {
		// An empty database name or a null table name returns null instead of a query.
		assertNull(generator.getTeradataTableCountQuery("", "ORDERS"));
		assertNull(generator.getTeradataTableCountQuery("SALES", null));
	}

	@Test
	public void compareQueryIsNullForANullOrEmptyColumnList() {
		// Both a null and an empty column list return null.
		assertNull(generator.getTeradataAllColCompareQuery("SALES", "ORDERS", null, "ID"));
		assertNull(generator.getTeradataAllColCompareQuery("SALES", "ORDERS", Collections.<String>emptyList(), "ID"));
	}
}
