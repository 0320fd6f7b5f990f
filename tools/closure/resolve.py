#!/usr/bin/env python3
"""Reads POMs and computes the library closure, Gradle style (highest version wins).

  python3 tools/closure/resolve.py tools/closure/roots.txt
writes android-deps/pom.xml and android-deps/aars.txt. Run it only when roots.txt changes; the build reads the output.
roots.txt: one g:a:v a line; a line ending in ! pins that version (it wins over higher ones).
Missing POMs are fetched through Maven (dependency:get), nothing else is asked of the registry.
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

REPO = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'


def pom_path(g, a, v):
    return os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}.pom')


def fetch(gavs):
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    def one(x):
        subprocess.run(['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={x[0]}:{x[1]}:{x[2]}:pom', '-Dtransitive=false'],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL, env=dict(os.environ, MAVEN_OPTS=''))
    with ThreadPoolExecutor(8) as ex:
        list(ex.map(one, gavs))


def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r'[.\-]', v)]


cache = {}


def load(g, a, v):
    """-> (props, managed {(g,a): v}, deps [(g,a,v,type,scope,optional)], packaging)"""
    if (g, a, v) in cache:
        return cache[(g, a, v)]
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        fetch([(g, a, v)])
    if not os.path.exists(p):
        print('missing pom', g, a, v, file=sys.stderr)
        cache[(g, a, v)] = None
        return None
    root = ET.parse(p).getroot()
    t = lambda e, n: (e.findtext(NS + n) or '').strip()
    props, managed = {}, {}
    par = root.find(NS + 'parent')
    if par is not None:
        pr = load(t(par, 'groupId'), t(par, 'artifactId'), t(par, 'version'))
        if pr:
            props.update(pr[0]); managed.update(pr[1])
    props['project.version'] = v
    props['project.groupId'] = g
    pe = root.find(NS + 'properties')
    if pe is not None:
        for e in pe:
            props[e.tag.replace(NS, '')] = (e.text or '').strip()
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
    for d in root.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency'):
        dg, da, dv = sub(t(d, 'groupId')), sub(t(d, 'artifactId')), sub(t(d, 'version'))
        if t(d, 'scope') == 'import':
            bom = load(dg, da, dv)
            if bom:
                for k, val in bom[1].items():
                    managed.setdefault(k, val)
        else:
            managed[(dg, da)] = dv
    deps = []
    for d in root.findall(f'{NS}dependencies/{NS}dependency'):
        dg, da = sub(t(d, 'groupId')), sub(t(d, 'artifactId'))
        dv = sub(t(d, 'version')) or managed.get((dg, da), '')
        m = re.match(r'^[\[(]([^,\])]*)', dv)
        if m:
            dv = m.group(1)
        deps.append((dg, da, dv, t(d, 'type') or 'jar', t(d, 'scope') or 'compile', t(d, 'optional') == 'true'))
    r = (props, managed, deps, t(root, 'packaging') or 'jar')
    cache[(g, a, v)] = r
    return r


def main():
    roots, pins = [], {}
    for line in open(sys.argv[1]):
        line = line.split('#')[0].strip()
        if not line:
            continue
        pin = line.endswith('!')
        g, a, v = line.rstrip('!').split(':')
        roots.append((g, a))
        if pin:
            pins[(g, a)] = v
        else:
            pins.setdefault((g, a), None)
        cache.setdefault(('root', g, a), v)
    chosen = {ga: cache[('root',) + ga] for ga in roots}
    while True:
        order, seen, kinds, aar_hint = [], set(), {}, set()
        queue = list(roots)
        fetch([ga + (chosen[ga],) for ga in queue])
        while queue:
            nxt = []
            for ga in queue:
                if ga in seen:
                    continue
                seen.add(ga); order.append(ga)
                info = load(*ga, chosen[ga])
                if not info:
                    continue
                for dg, da, dv, typ, scope, opt in info[2]:
                    if scope not in ('compile', 'runtime') or opt or not dv:
                        continue
                    if typ == 'aar':
                        aar_hint.add((dg, da))
                    k = (dg, da)
                    if pins.get(k):
                        dv = pins[k]
                    if k not in chosen or vkey(dv) > vkey(chosen[k]) and not pins.get(k):
                        chosen[k] = dv
                    nxt.append(k)
            fetch([ga + (chosen[ga],) for ga in nxt if ga in chosen])
            queue = nxt
        # stable when every chosen version was the one expanded
        again = False
        snapshot = dict(chosen)
        for ga in order:
            info = load(*ga, snapshot[ga])
            if not info:
                continue
            for dg, da, dv, typ, scope, opt in info[2]:
                k = (dg, da)
                if scope in ('compile', 'runtime') and not opt and dv and not pins.get(k) and vkey(dv) > vkey(snapshot.get(k, '0')):
                    chosen[k] = dv; again = True
        if not again:
            break
    rows = []
    for ga in order:
        v = chosen[ga]
        info = load(*ga, v)
        if not info:
            continue
        pk = info[3]
        names = {d[1] for d in info[2] if d[0] == ga[0]}
        if ga[1] + '-android' in names or ga[1] + '-jvm' in names or pk == 'pom':
            kind = 'pom'
        elif pk == 'aar' or ga in aar_hint:
            kind = 'aar'
        else:
            kind = 'jar'
        rows.append((ga[0], ga[1], v, kind))
    excl = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
    out = ['<?xml version="1.0" encoding="UTF-8"?>',
           '<project xmlns="http://maven.apache.org/POM/4.0.0">',
           '  <modelVersion>4.0.0</modelVersion>',
           '  <parent><groupId>com.brarelix.jalrovia</groupId><artifactId>jalrovia-parent</artifactId><version>1.0</version></parent>',
           '  <artifactId>android-deps</artifactId>',
           '  <!-- GENERATED by tools/closure/resolve.py from tools/closure/roots.txt. AARs: provided, unpacked into this jar;',
           '       jars: compile. Exclusions *:*: the closure is complete, highest version wins. -->',
           '  <dependencies>']
    for g, a, v, kind in rows:
        if kind == 'aar':
            out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>aar</type><scope>provided</scope>{excl}</dependency>')
        elif kind == 'jar':
            out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{excl}</dependency>')
    out += ['  </dependencies>', '  <build><plugins><plugin><groupId>org.codehaus.mojo</groupId><artifactId>exec-maven-plugin</artifactId>',
            '    <executions><execution><id>unpack-aars</id><phase>generate-resources</phase><goals><goal>exec</goal></goals>',
            '      <configuration><executable>${java.home}/bin/java</executable><arguments>',
            '        <argument>${project.basedir}/../tools/AarPrep.java</argument><argument>unpack</argument>',
            '        <argument>${project.basedir}/aars.txt</argument><argument>${settings.localRepository}</argument>',
            '        <argument>${project.build.directory}/aars</argument><argument>${project.build.outputDirectory}</argument>',
            '      </arguments></configuration></execution></executions></plugin></plugins></build>',
            '</project>', '']
    open('android-deps/pom.xml', 'w').write('\n'.join(out))
    open('android-deps/aars.txt', 'w').write(''.join(f'{g}:{a}:{v}\n' for g, a, v, k in rows if k == 'aar'))
    print(f"{len(rows)} entries: {sum(r[3]=='aar' for r in rows)} aar, {sum(r[3]=='jar' for r in rows)} jar, {sum(r[3]=='pom' for r in rows)} pom")


main()
