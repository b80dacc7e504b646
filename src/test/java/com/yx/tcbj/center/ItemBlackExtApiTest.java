package com.yx.tcbj.center;

import com.jayway.jsonpath.JsonPath;
import com.sun.net.httpserver.HttpServer;
import com.yx.tcbj.center.api.dto.request.ItemShopReqDto;
import com.yx.tcbj.center.biz.util.EasyPoiExportUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.transaction.annotation.Transactional;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringBootTest(properties = "item.import.allowed-hosts=127.0.0.1")
@AutoConfigureMockMvc
@Transactional
@Sql("/sql/item-black.sql")
class ItemBlackExtApiTest {
    /**
     * Shared by every test, started once in serve and stopped once in stop.
     */
    static HttpServer server;
    /**
     * Maps a request path such as /black to the exact bytes returned for it.
     */
    static final Map<String, byte[]> FILES = new HashMap<>();
    @Autowired
    MockMvc mvc;
    @Autowired
    JdbcTemplate jdbc;

    @BeforeAll
    static void serve() throws Exception {
        FILES.put("/black", xlsx(new String[][]{{"B5010"}, {"B5011"}, {"NOPE"}}));
        // The last row leaves the external code cell unset, which drives the empty external code
        // failure in importShopItem.
        FILES.put("/shop", xlsx(new String[][]{{"B5010", "E1"}, {"B5011", "E2"}, {"NOPE", "E3"}, {"B5012", null}}));
        FILES.put("/none", xlsx(new String[][]{{"NOPE"}}));
        // Header row only, with no data rows.
        FILES.put("/empty", xlsx(new String[0][]));
        // Not a workbook at all, to force the parse error.
        FILES.put("/junk", "junk".getBytes());
        // Port 0 lets the OS choose a free port, which imp reads back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] b = FILES.get(ex.getRequestURI().getPath());
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
    }

    @AfterAll
    static void stop() {
        server.stop(0);
    }

    /**
     * Writes a first sheet whose row 0 holds the item code and external code headers, then one row
     * per array entry from row 1 on. Null entries get no cell, so they read back as empty.
     */
    static byte[] xlsx(String[][] rows) throws Exception {
        try (Workbook wb = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Row head = wb.createSheet().createRow(0);
            head.createCell(0).setCellValue("商品编码");
            head.createCell(1).setCellValue("外部编码");
            for (int i = 0; i < rows.length; i++) {
                Row r = wb.getSheetAt(0).createRow(i + 1);
                for (int j = 0; j < rows[i].length; j++) {
                    if (rows[i][j] != null) {
                        r.createCell(j).setCellValue(rows[i][j]);
                    }
                }
            }
            wb.write(out);
            return out.toByteArray();
        }
    }

    static MockHttpServletRequestBuilder imp(String job, String file, String org) {
        return imp(job, "127.0.0.1", file, org);
    }

    static MockHttpServletRequestBuilder imp(String job, String host, String file, String org) {
        MockHttpServletRequestBuilder b = post("/v1/item-black-ext/" + job)
                .param("url", file == null ? "" : "http://" + host + ":" + server.getAddress().getPort() + file);
        return org == null ? b : b.header("yes-req-cus-b2b-organizationId", org);
    }

    /** 失败文件中的行，格式为 "code:message" */
    static List<String> failures(String json) throws Exception {
        // Follows failFileUrl from the response and reads the sheet with 0 title rows and 1 header
        // row.
        try (InputStream is = new URL(JsonPath.read(json, "$.data.failFileUrl")).openStream()) {
            return EasyPoiExportUtil.importExcel(is, 0, 1, ItemShopReqDto.class).getList().stream()
                    .map(d -> d.getItemCode() + ":" + d.getFailMsg()).collect(Collectors.toList());
        }
    }

    @Test
    void importBlackItem() throws Exception {
        // Of three codes only B5010 is imported, returned as authorization 5030, and the other two
        // fail.
        String json = mvc.perform(imp("import-black-item", "/black", "5900"))
                .andExpect(jsonPath("$.data.total").value(3))
                .andExpect(jsonPath("$.data.successNum").value(1))
                .andExpect(jsonPath("$.data.failNum").value(2))
                .andExpect(jsonPath("$.data.itemAuthQueryRespDtoList[*].id").value(5030))
                .andExpect(jsonPath("$.data.itemAuthQueryRespDtoList[0].itemCode").value("B5010"))
                .andReturn().getResponse().getContentAsString();
        assertThat(failures(json)).containsExactlyInAnyOrder("B5011:商品信息不存在", "NOPE:商品信息不存在");
    }

    @Test
    void importBlackItemWithNoKnownItemFailsAll() throws Exception {
        String json = mvc.perform(imp("import-black-item", "/none", "5900"))
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.failNum").value(1))
                .andExpect(jsonPath("$.data.itemAuthQueryRespDtoList").doesNotExist())
                .andReturn().getResponse().getContentAsString();
        // When no code matches at all, the single failure carries a null message, which reads back
        // as NOPE:null.
        assertThat(failures(json)).containsExactly("NOPE:null");
    }

    @Test
    void headerOnlyBlackFileAnswersTotalZeroAndEachFailureFileStays() throws Exception {
        String[] json = new String[2];
        // Runs the same import twice. Both calls answer total 0 with an empty failure file, and
        // the two failure file URLs must differ, so the second export does not overwrite the
        // first.
        for (int i = 0; i < 2; i++) {
            json[i] = mvc.perform(imp("import-black-item", "/empty", "5900"))
                    .andExpect(jsonPath("$.data.total").value(0))
                    .andReturn().getResponse().getContentAsString();
            assertThat(failures(json[i])).isEmpty();
        }
        assertThat((String) JsonPath.read(json[0], "$.data.failFileUrl")).isNotEqualTo(JsonPath.read(json[1], "$.data.failFileUrl"));
    }

    @Test
    void importShopItem() throws Exception {
        String json = mvc.perform(imp("import-shop-item", "/shop", "5900"))
                .andExpect(jsonPath("$.data.total").value(4))
                .andExpect(jsonPath("$.data.successNum").value(1))
                .andExpect(jsonPath("$.data.failNum").value(3))
                .andReturn().getResponse().getContentAsString();
        // The three failures carry three reasons: item not authorized, item not found, and empty
        // external code.
        assertThat(failures(json)).containsExactlyInAnyOrder("B5011:商品信息未授权", "NOPE:商品信息不存在", "B5012:外部编码为空");
        // The one success writes E1 onto the existing authorization 5030.
        assertThat(jdbc.queryForObject("select external_code from item_auth where id = 5030", String.class)).isEqualTo("E1");
    }

    @Test
    void bothImportsRefuseBadInput() throws Exception {
        // Each request breaks exactly one input: an empty url, a missing org header, unknown org
        // 5999, a non-workbook file, or a host other than 127.0.0.1. Both endpoints must return
        // the same message for each.
        for (String job : new String[]{"import-black-item", "import-shop-item"}) {
            mvc.perform(imp(job, null, "5900")).andExpect(jsonPath("$.resultMsg").value("导入的文件路径为空"));
            mvc.perform(imp(job, "/black", null)).andExpect(jsonPath("$.resultMsg").value("组织id为空"));
            mvc.perform(imp(job, "/black", "5999")).andExpect(jsonPath("$.resultMsg").value("店铺不存在"));
            mvc.perform(imp(job, "/junk", "5900")).andExpect(jsonPath("$.resultMsg", startsWith("导入商品编码列表解析失败：")));
            mvc.perform(imp(job, "localhost", "/black", "5900")).andExpect(jsonPath("$.resultMsg").value("导入商品编码列表解析失败：不允许访问的文件地址"));
        }
    }
}
